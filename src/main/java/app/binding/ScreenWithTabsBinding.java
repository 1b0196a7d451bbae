/*
 * Holds the views of a screen with a carousel, two tab layouts with divider views, an image and
 * text header, a container, and loading and error views, all fixed by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.common.widgets.LoadingIndicator;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;
import au.com.velsarex.widgets.core.CenteredTabLayout;

public final class ScreenWithTabsBinding {
  public final CarouselRecyclerView carousel;

  public final FullScreenError errorView;

  public final LoadingIndicator loadingIndicator;

  public final ImageView imageView;

  public final TextView textView;

  public final LinearLayout container;

  public final CenteredTabLayout tabLayout;

  /**
   * firstDivider and secondDivider have the same type, and so do tabLayout and secondaryTabLayout,
   * so swapping their constructor arguments still compiles but binds the wrong view.
   */
  public final View firstDivider;

  public final View secondDivider;

  public final CenteredTabLayout secondaryTabLayout;

  public final SecondaryAppTopBar topBar;

  public final ConstraintLayout root;

  /**
   * The order is root, carousel, error, loading, image, text, container, tab layout, first
   * divider, second divider, secondary tab layout, top bar; callers must match it.
   */
  public ScreenWithTabsBinding(ConstraintLayout root, CarouselRecyclerView carousel,
      FullScreenError errorView, LoadingIndicator loadingIndicator, ImageView imageView,
      TextView textView, LinearLayout container, CenteredTabLayout tabLayout, View firstDivider,
      View secondDivider, CenteredTabLayout secondaryTabLayout, SecondaryAppTopBar topBar) {
    this.root = root;
    this.carousel = carousel;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.imageView = imageView;
    this.textView = textView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.secondaryTabLayout = secondaryTabLayout;
    this.topBar = topBar;
  }
}
