/*
 * Groups the views of a carousel screen that also has a tab strip and a second Group, exposing
 * each one as a final field that the constructor sets once.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.common.widgets.LoadingIndicator;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;
import au.com.velsarex.widgets.core.CenteredTabLayout;

public final class CarouselTabsBinding {
  public final CarouselRecyclerView carousel;

  public final NavMenuRecyclerView navMenu;

  public final Group group;

  public final FullScreenError errorView;

  public final LoadingIndicator loadingIndicator;

  /**
   * Has the same type as group, so only constructor position tells the two apart: group is the
   * fourth argument and secondaryGroup the seventh.
   */
  public final Group secondaryGroup;

  public final CenteredTabLayout tabLayout;

  public final SecondaryAppTopBar topBar;

  public final ConstraintLayout root;

  /**
   * Each field is assigned exactly once here. No view is looked up or checked, so whatever the
   * caller passes, null included, is stored as given.
   */
  public CarouselTabsBinding(ConstraintLayout root, CarouselRecyclerView carousel,
      NavMenuRecyclerView navMenu, Group group, FullScreenError errorView,
      LoadingIndicator loadingIndicator, Group secondaryGroup, CenteredTabLayout tabLayout,
      SecondaryAppTopBar topBar) {
    this.root = root;
    this.carousel = carousel;
    this.navMenu = navMenu;
    this.group = group;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.secondaryGroup = secondaryGroup;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }
}
