/*
 * Holds a ConstraintLayout root with a SecondaryAppTopBar and a nested ContentBinding, so the
 * content views are reached through contentBinding and not directly.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;

public final class TopBarBinding {
  public final SecondaryAppTopBar topBar;

  public final ContentBinding contentBinding;

  public final ConstraintLayout root;

  public TopBarBinding(ConstraintLayout root, SecondaryAppTopBar topBar,
      ContentBinding contentBinding) {
    this.root = root;
    this.topBar = topBar;
    this.contentBinding = contentBinding;
  }
}
