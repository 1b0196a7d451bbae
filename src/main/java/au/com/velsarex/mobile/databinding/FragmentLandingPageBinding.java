/*
 * Inflates fragment_landing_page and keeps references to its ConstraintLayout root, a carousel, an
 * error view, a loading indicator and a primary top bar. The constructor only stores what inflate
 * passes, and the caller attaches root.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import au.com.velsarex.widgets.apptopbar.PrimaryAppTopBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.CarouselRecyclerView;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;

/**
 * Binding for fragment_landing_page.
 */
public final class FragmentLandingPageBinding {
  public final ConstraintLayout root;

  public final CarouselRecyclerView carouselRecyclerView;

  public final FullScreenError errorLayout;

  public final ProgressBar loadingIndicator;

  public final PrimaryAppTopBar topBar;

  public FragmentLandingPageBinding(ConstraintLayout root,
      CarouselRecyclerView carouselRecyclerView, FullScreenError errorLayout,
      ProgressBar loadingIndicator, PrimaryAppTopBar topBar) {
    this.root = root;
    this.carouselRecyclerView = carouselRecyclerView;
    this.errorLayout = errorLayout;
    this.loadingIndicator = loadingIndicator;
    this.topBar = topBar;
  }

  public static FragmentLandingPageBinding inflate(LayoutInflater inflater) {
    // With a null parent the root comes back unattached, so its layout_ attributes take effect
    // only once it is added to a container.
    View rootView = inflater.inflate(R.layout.fragment_landing_page, null, false);
    // A missing id gives a null field, and a view of another class fails its cast with
    // ClassCastException.
    return new FragmentLandingPageBinding((ConstraintLayout) rootView,
        (CarouselRecyclerView) rootView.findViewById(R.id.carousel_recycler_view),
        (FullScreenError) rootView.findViewById(R.id.error_layout),
        (ProgressBar) rootView.findViewById(R.id.loading_indicator),
        (PrimaryAppTopBar) rootView.findViewById(R.id.top_bar));
  }
}
