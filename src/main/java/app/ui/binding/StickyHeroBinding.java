/*
 * Typed access to the hero carousel section. Its root is a StickyTopConstraintLayout holding
 * eleven children: an image switcher, several plain views, a hero image, a progress bar and a
 * cyclic recycler view. inflate creates the layout and passes its root to bind. bind looks the
 * children up from a table of IDs and fills the fields through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.views.ViewFinder;
import au.com.velsarex.carousel.mobile.CyclicRecyclerView;
import au.com.velsarex.carousel.mobile.sections.hero.StickyTopConstraintLayout;
import au.com.velsarex.carousel.mobile.widgets.ImageSwitcher;
import au.com.velsarex.flash.R;

public final class StickyHeroBinding {
    public final StickyTopConstraintLayout root;
    public final ImageSwitcher backgroundSwitcher;
    public final View headerView;
    public final View footerView;
    public final ImageView heroImage;
    public final ProgressBar progressBar;
    public final CyclicRecyclerView recyclerView;
    public final View shadeView;
    public final View gradientView;
    public final View startGradient;
    public final View bottomGradient;
    public final View tileIndicator;

    /**
     * The constructor only stores references, with no null checks. Parameters follow field order,
     * and headerView, footerView, shadeView, gradientView, startGradient, bottomGradient and
     * tileIndicator all share type View, so swapped arguments compile but bind the wrong views.
     */
    public StickyHeroBinding(StickyTopConstraintLayout root, ImageSwitcher backgroundSwitcher, View headerView, View footerView, ImageView heroImage, ProgressBar progressBar, CyclicRecyclerView recyclerView, View shadeView, View gradientView, View startGradient, View bottomGradient, View tileIndicator) {
        this.root = root;
        this.backgroundSwitcher = backgroundSwitcher;
        this.headerView = headerView;
        this.footerView = footerView;
        this.heroImage = heroImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shadeView = shadeView;
        this.gradientView = gradientView;
        this.startGradient = startGradient;
        this.bottomGradient = bottomGradient;
        this.tileIndicator = tileIndicator;
    }

    /**
     * Inflates item_hero_carousel_section; attachToParent false leaves adding the root to the
     * caller.
     */
    public static StickyHeroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hero_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    public static StickyHeroBinding bind(View rootView) {
        // The array order fixes the lookup order, and so which ID a failure reports. It also fixes
        // each view's index below, so inserting or moving an ID means changing the indexes in the
        // constructor call to match.
        int[] ids = {
            R.id.background_switcher, R.id.header_view, R.id.footer_view, R.id.hero_image,
            R.id.progress_bar, R.id.recycler_view, R.id.shade_view, R.id.gradient_view,
            R.id.start_gradient, R.id.bottom_gradient, R.id.tile_indicator
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first null. For a layout lacking both hero_image and
            // tile_indicator, it throws at i = 3 naming hero_image and never looks further.
            views[i] = ViewFinder.findChildView(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Indexes map to the array above: 0 is the switcher, 3 the hero image, 4 the progress bar
        // and 5 the recycler view; the rest stay plain Views. The casts are unchecked, so a child
        // of the wrong type throws ClassCastException here rather than the missing-view error.
        return new StickyHeroBinding((StickyTopConstraintLayout) rootView, (ImageSwitcher) views[0], views[1], views[2],
                (ImageView) views[3], (ProgressBar) views[4], (CyclicRecyclerView) views[5], views[6], views[7],
                views[8], views[9], views[10]);
    }
}
