/*
 * Inflates fragment_content_detail and keeps references to its root and eleven child views: a
 * carousel, a top bar, a sticky header made of two tab layouts with a background and a divider, an
 * overlay with an image and a text, and error and loading views. The static inflate looks each
 * child up under the unattached root and passes them to the constructor, which only stores them.
 * The caller attaches root and owns the views from then on.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;
import au.com.velsarex.widgets.core.CenteredTabLayout;

/**
 * Binding for fragment_content_detail.
 */
public final class FragmentContentDetailBinding {
  public final ConstraintLayout root;

  public final CarouselRecyclerView carouselRecyclerView;

  public final SecondaryAppTopBar topBar;

  /**
   * Kept as a plain View with no cast, so whatever view class carries this id fits the field.
   */
  public final View stickyHeaderBackground;

  /**
   * stickySeasonHeader and stickyEpisodeHeader are separate CenteredTabLayout instances, found
   * under different ids.
   */
  public final CenteredTabLayout stickySeasonHeader;

  public final CenteredTabLayout stickyEpisodeHeader;

  public final View stickyHeaderTabDivider;

  public final LinearLayout stickyCarouselOverlay;

  public final ImageView overlayImage;

  public final TextView overlayText;

  public final FullScreenError errorLayout;

  public final ProgressBar loadingIndicator;

  /**
   * Several parameters share a type: two CenteredTabLayouts and two plain Views. Swapping either
   * pair compiles and silently binds the wrong views, so the order here must match the order
   * inflate passes.
   */
  public FragmentContentDetailBinding(ConstraintLayout root,
      CarouselRecyclerView carouselRecyclerView, SecondaryAppTopBar topBar,
      View stickyHeaderBackground, CenteredTabLayout stickySeasonHeader,
      CenteredTabLayout stickyEpisodeHeader, View stickyHeaderTabDivider,
      LinearLayout stickyCarouselOverlay, ImageView overlayImage, TextView overlayText,
      FullScreenError errorLayout, ProgressBar loadingIndicator) {
    this.root = root;
    this.carouselRecyclerView = carouselRecyclerView;
    this.topBar = topBar;
    this.stickyHeaderBackground = stickyHeaderBackground;
    this.stickySeasonHeader = stickySeasonHeader;
    this.stickyEpisodeHeader = stickyEpisodeHeader;
    this.stickyHeaderTabDivider = stickyHeaderTabDivider;
    this.stickyCarouselOverlay = stickyCarouselOverlay;
    this.overlayImage = overlayImage;
    this.overlayText = overlayText;
    this.errorLayout = errorLayout;
    this.loadingIndicator = loadingIndicator;
  }

  public static FragmentContentDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved here, only once the caller
    // adds it to a container.
    View rootView = inflater.inflate(R.layout.fragment_content_detail, null, false);
    // An id missing from the layout gives a null field. A view whose class differs from the cast
    // fails with ClassCastException, and the two plain View lookups take no cast at all.
    return new FragmentContentDetailBinding((ConstraintLayout) rootView,
        (CarouselRecyclerView) rootView.findViewById(R.id.carousel_recycler_view),
        (SecondaryAppTopBar) rootView.findViewById(R.id.top_bar),
        rootView.findViewById(R.id.sticky_header_background),
        (CenteredTabLayout) rootView.findViewById(R.id.sticky_season_header),
        (CenteredTabLayout) rootView.findViewById(R.id.sticky_episode_header),
        rootView.findViewById(R.id.sticky_header_tab_divider),
        (LinearLayout) rootView.findViewById(R.id.sticky_carousel_overlay),
        (ImageView) rootView.findViewById(R.id.overlay_image),
        (TextView) rootView.findViewById(R.id.overlay_text),
        (FullScreenError) rootView.findViewById(R.id.error_layout),
        (ProgressBar) rootView.findViewById(R.id.loading_indicator));
  }
}
