/*
 * Keeps the views of a scrolling screen that has a list, a title, a body, a button, an error view
 * and a ViewStub for loading; the constructor sets all of them once.
 */
package app.binding;

import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.widgets.core.StmButton;
import au.com.velsarex.widgets.core.StmTextView;

public final class NestedScrollBinding {
  public final LinearLayout container;

  public final FullScreenError errorView;

  /**
   * A ViewStub inflates its layout only when inflate or setVisibility is called, and the stub then
   * leaves the hierarchy; this final field goes on referring to the stub object.
   */
  public final ViewStub loadingStub;

  public final StmButton button;

  public final StmTextView titleView;

  public final StmTextView bodyView;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public NestedScrollBinding(NestedScrollView scrollView, RecyclerView recyclerView,
      LinearLayout container, FullScreenError errorView, ViewStub loadingStub, StmButton button,
      StmTextView titleView, StmTextView bodyView) {
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.errorView = errorView;
    this.loadingStub = loadingStub;
    this.button = button;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }
}
