/*
 * Pairs a container and its text view with a nested LoadingBinding, so the loading views are
 * reached as loading.progressBar and so on.
 */
package app.binding;

import android.widget.LinearLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class InlineMessageBinding {
  public final LinearLayout container;

  public final StmTextView textView;

  public final LoadingBinding loading;

  public InlineMessageBinding(LinearLayout container, StmTextView textView, LoadingBinding loading) {
    this.container = container;
    this.textView = textView;
    this.loading = loading;
  }
}
