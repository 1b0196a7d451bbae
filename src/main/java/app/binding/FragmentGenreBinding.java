/*
 * Binds the views of fragment_genre for a screen that switches between content, loading and error
 * states. inflate creates the layout detached from any parent, casts its root to ConstraintLayout
 * and finds each child by id; the constructor only stores what it is given. No child is
 * null-checked, so a missing id surfaces as a null field and a mistyped one as a
 * ClassCastException inside inflate.
 */
package app.binding;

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
 * Binding for fragment_genre.
 */
public final class FragmentGenreBinding {
  public final ConstraintLayout root;

  public final CarouselRecyclerView carouselRecyclerView;

  public final NavMenuRecyclerView genreHeaderRecyclerView;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so toggling this one
   * field shows or hides the content views together.
   */
  public final Group contentGroup;

  public final FullScreenError errorLayout;

  public final ProgressBar loadingIndicator;

  public final Toolbar topBar;

  public FragmentGenreBinding(ConstraintLayout root, CarouselRecyclerView carouselRecyclerView,
      NavMenuRecyclerView genreHeaderRecyclerView, Group contentGroup, FullScreenError errorLayout,
      ProgressBar loadingIndicator, Toolbar topBar) {
    this.root = root;
    this.carouselRecyclerView = carouselRecyclerView;
    this.genreHeaderRecyclerView = genreHeaderRecyclerView;
    this.contentGroup = contentGroup;
    this.errorLayout = errorLayout;
    this.loadingIndicator = loadingIndicator;
    this.topBar = topBar;
  }

  public static FragmentGenreBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_genre, null, false);
    // The root cast only holds while fragment_genre's top element is a ConstraintLayout.
    return new FragmentGenreBinding((ConstraintLayout) rootView,
        (CarouselRecyclerView) rootView.findViewById(R.id.carousel_recycler_view),
        (NavMenuRecyclerView) rootView.findViewById(R.id.genre_header_recycler_view),
        (Group) rootView.findViewById(R.id.content_group),
        (FullScreenError) rootView.findViewById(R.id.error_layout),
        (ProgressBar) rootView.findViewById(R.id.loading_indicator),
        (Toolbar) rootView.findViewById(R.id.top_bar));
  }
}
