/*
 * Holds the four views of a loading state, an icon, a progress bar and a message text under a
 * ConstraintLayout root; InlineMessageBinding nests one of these.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class LoadingBinding {
  public final ImageView icon;

  public final ConstraintLayout root;

  public final ProgressBar progressBar;

  public final StmTextView messageText;

  public LoadingBinding(ImageView icon, ConstraintLayout root, ProgressBar progressBar,
      StmTextView messageText) {
    this.icon = icon;
    this.root = root;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }
}
