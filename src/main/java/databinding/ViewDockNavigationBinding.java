/*
 * Holds five views handed to its constructor. It has no bind or inflate, so whoever creates it
 * must already have found every view.
 */
package databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.docknavigationview.BottomNavigationView;

public final class ViewDockNavigationBinding {
  public final ConstraintLayout bottomLayout;

  public final BottomNavigationView bottomNavigationView;

  /**
   * Stays a ViewStub until inflated. Inflating replaces the stub in the hierarchy, after which
   * this reference no longer points at a view in it.
   */
  public final ViewStub bottomNavigationViewIndicatorStub;

  public final FrameLayout bottomSheetContainer;

  public final FrameLayout mainContainer;

  public ViewDockNavigationBinding(ConstraintLayout bottomLayout,
      BottomNavigationView bottomNavigationView, ViewStub bottomNavigationViewIndicatorStub,
      FrameLayout bottomSheetContainer, FrameLayout mainContainer) {
    this.bottomLayout = bottomLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewIndicatorStub = bottomNavigationViewIndicatorStub;
    this.bottomSheetContainer = bottomSheetContainer;
    this.mainContainer = mainContainer;
  }
}
