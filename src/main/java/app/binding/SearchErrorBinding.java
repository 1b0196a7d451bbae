package app.binding;

import android.widget.FrameLayout;

/**
 * The search screen's error view; its root is shown when a search fails.
 */
public final class SearchErrorBinding {
  public final FrameLayout root;

  public SearchErrorBinding(FrameLayout root) {
    this.root = root;
  }

  public FrameLayout getRoot() {
    return root;
  }
}
