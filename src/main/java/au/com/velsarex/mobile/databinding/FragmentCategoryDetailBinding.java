/*
 * Inflates fragment_category_detail and keeps direct references to its root and six child views,
 * so callers read fields instead of repeating lookups. The static inflate builds the view tree and
 * passes each view to the constructor, which stores them without checks. The root comes back with
 * no parent, so the caller must add root to a container before anything is shown.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;

/**
 * Binding for fragment_category_detail.
 */
public final class FragmentCategoryDetailBinding {
  public final ConstraintLayout root;

  public final CarouselRecyclerView carouselRecyclerView;

  public final NavMenuRecyclerView categoryHeaderRecyclerView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the layout lists
   * under this group.
   */
  public final Group contentGroup;

  public final FullScreenError errorLayout;

  public final ProgressBar loadingIndicator;

  public final Toolbar topBar;

  public FragmentCategoryDetailBinding(ConstraintLayout root, CarouselRecyclerView carouselRecyclerView,
      NavMenuRecyclerView categoryHeaderRecyclerView, Group contentGroup, FullScreenError errorLayout,
      ProgressBar loadingIndicator, Toolbar topBar) {
    this.root = root;
    this.carouselRecyclerView = carouselRecyclerView;
    this.categoryHeaderRecyclerView = categoryHeaderRecyclerView;
    this.contentGroup = contentGroup;
    this.errorLayout = errorLayout;
    this.loadingIndicator = loadingIndicator;
    this.topBar = topBar;
  }

  public static FragmentCategoryDetailBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached and with no
    // parent to resolve its layout_ attributes against.
    View rootView = inflater.inflate(R.layout.fragment_category_detail, null, false);
    // Each child is found under the root and cast to its field type. An id missing from the layout
    // leaves that field null, while a view of another class throws ClassCastException here.
    return new FragmentCategoryDetailBinding((ConstraintLayout) rootView,
        (CarouselRecyclerView) rootView.findViewById(R.id.carousel_recycler_view),
        (NavMenuRecyclerView) rootView.findViewById(R.id.category_header_recycler_view),
        (Group) rootView.findViewById(R.id.content_group),
        (FullScreenError) rootView.findViewById(R.id.error_layout),
        (ProgressBar) rootView.findViewById(R.id.loading_indicator),
        (Toolbar) rootView.findViewById(R.id.top_bar));
  }
}
