/*
 * Inflates fragment_channel_detail and keeps direct references to its root and eight child views,
 * two of them ConstraintLayout groups. The static inflate builds the unattached tree, looks each
 * child up by id and hands everything to the constructor, which only stores it. Callers attach
 * root themselves and then drive the loading, error and content views through these fields.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.tabs.TabLayout;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;

/**
 * Binding for fragment_channel_detail.
 */
public final class FragmentChannelDetailBinding {
  public final ConstraintLayout root;

  public final CarouselRecyclerView carouselRecyclerView;

  public final NavMenuRecyclerView channelHeaderRecyclerView;

  public final Group contentGroup;

  public final FullScreenError errorLayout;

  public final ProgressBar loadingIndicator;

  /**
   * Like contentGroup, a visibility change on this Group reaches each view the layout assigns to
   * it, so the two groups can be shown or hidden independently.
   */
  public final Group stickyHeaderGroup;

  public final TabLayout stickyHeaderTabLayout;

  public final SecondaryAppTopBar topBar;

  /**
   * contentGroup and stickyHeaderGroup share the type Group, so swapping those two arguments still
   * compiles and binds each field to the other group; inflate passes them in declaration order.
   */
  public FragmentChannelDetailBinding(ConstraintLayout root, CarouselRecyclerView carouselRecyclerView,
      NavMenuRecyclerView channelHeaderRecyclerView, Group contentGroup, FullScreenError errorLayout,
      ProgressBar loadingIndicator, Group stickyHeaderGroup, TabLayout stickyHeaderTabLayout,
      SecondaryAppTopBar topBar) {
    this.root = root;
    this.carouselRecyclerView = carouselRecyclerView;
    this.channelHeaderRecyclerView = channelHeaderRecyclerView;
    this.contentGroup = contentGroup;
    this.errorLayout = errorLayout;
    this.loadingIndicator = loadingIndicator;
    this.stickyHeaderGroup = stickyHeaderGroup;
    this.stickyHeaderTabLayout = stickyHeaderTabLayout;
    this.topBar = topBar;
  }


  public static FragmentChannelDetailBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes take effect only once the
    // caller adds it to a container.
    View rootView = inflater.inflate(R.layout.fragment_channel_detail, null, false);
    // An id absent from the layout yields a null field, and a view of a different class fails the
    // cast with ClassCastException before any binding exists.
    return new FragmentChannelDetailBinding((ConstraintLayout) rootView,
        (CarouselRecyclerView) rootView.findViewById(R.id.carousel_recycler_view),
        (NavMenuRecyclerView) rootView.findViewById(R.id.channel_header_recycler_view),
        (Group) rootView.findViewById(R.id.content_group),
        (FullScreenError) rootView.findViewById(R.id.error_layout),
        (ProgressBar) rootView.findViewById(R.id.loading_indicator),
        (Group) rootView.findViewById(R.id.sticky_header_group),
        (TabLayout) rootView.findViewById(R.id.sticky_header_tab_layout),
        (SecondaryAppTopBar) rootView.findViewById(R.id.top_bar));
  }
}
