/*
 * Wraps the views of the standard carousel section layout in one object: the title, the cyclic
 * tile list, its scroll indicator and the progress bar. inflate creates the layout unattached,
 * adds it to parent on request, and hands the root to bind, which resolves the four views in a
 * fixed order and builds the binding only when every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import au.com.velsarex.carousel.mobile.CyclicRecyclerView;
import au.com.velsarex.carousel.mobile.widgets.CarouselScrollIndicator;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;

/**
 * Binding for the standard carousel section: a title, a cyclic tile list with its scroll indicator
 * and a progress bar shown while the section loads.
 **/
public final class ItemStandardCarouselSectionBinding {
    public final ConstraintLayout root;
    public final StmTextView titleTextView;
    public final CyclicRecyclerView recyclerView;
    public final CarouselScrollIndicator scrollIndicator;
    public final ProgressBar progressBar;

    public ItemStandardCarouselSectionBinding(ConstraintLayout root, StmTextView titleTextView,
                                              CyclicRecyclerView recyclerView, CarouselScrollIndicator scrollIndicator,
                                              ProgressBar progressBar) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.recyclerView = recyclerView;
        this.scrollIndicator = scrollIndicator;
        this.progressBar = progressBar;
    }

    public static ItemStandardCarouselSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root correct layout params without attaching it, so
        // the same inflation serves both attach modes.
        View root = inflater.inflate(R.layout.item_standard_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    public static ItemStandardCarouselSectionBinding bind(View rootView) {
        // id always holds the view being looked up, so when a nested check fails the code falls
        // out with id still naming that view; a layout lacking scroll_indicator passes the title
        // and recycler checks and is reported as scroll_indicator.
        int id = R.id.title_text_view;
        StmTextView titleTextView = ViewFinder.findChildView(rootView, id);
        if (titleTextView != null) {
            id = R.id.recycler_view;
            CyclicRecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
            if (recyclerView != null) {
                id = R.id.scroll_indicator;
                CarouselScrollIndicator scrollIndicator = ViewFinder.findChildView(rootView, id);
                if (scrollIndicator != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
                    if (progressBar != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // ConstraintLayout, or the cast throws ClassCastException.
                        return new ItemStandardCarouselSectionBinding((ConstraintLayout) rootView, titleTextView, recyclerView, scrollIndicator, progressBar);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a layout entry rather than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
