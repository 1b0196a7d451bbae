/*
 * Holds references to the views of a carousel screen as final fields, so callers reach them
 * directly instead of looking them up again; an instance is built only through the constructor,
 * from views found elsewhere.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.common.widgets.LoadingIndicator;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;

public final class CarouselBinding {
  public final CarouselRecyclerView carousel;

  public final NavMenuRecyclerView navMenu;

  public final Group group;

  public final FullScreenError errorView;

  public final LoadingIndicator loadingIndicator;

  public final SecondaryAppTopBar topBar;

  public final ConstraintLayout root;

  /**
   * Arguments come in a different order from the field declarations, with group second and
   * carousel third, so callers must follow this signature rather than the field list.
   */
  public CarouselBinding(ConstraintLayout root, Group group, CarouselRecyclerView carousel,
      NavMenuRecyclerView navMenu, FullScreenError errorView, LoadingIndicator loadingIndicator,
      SecondaryAppTopBar topBar) {
    this.root = root;
    this.carousel = carousel;
    this.navMenu = navMenu;
    this.group = group;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.topBar = topBar;
  }
}
