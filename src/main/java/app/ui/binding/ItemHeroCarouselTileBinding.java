/*
 * Inflates the hero carousel tile layout and keeps its frame root and HeroView together, so
 * callers reach both without further lookups. inflate always inflates unattached, adds the root to
 * parent only on request, then looks up the HeroView beneath the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.views.ViewFinder;
import au.com.velsarex.carousel.mobile.widgets.HeroView;
import au.com.velsarex.flash.R;

/**
 * Binding for one tile of the hero carousel: a frame holding the tile's HeroView.
 **/
public final class ItemHeroCarouselTileBinding {
    public final FrameLayout root;
    public final HeroView heroView;

    public ItemHeroCarouselTileBinding(FrameLayout root, HeroView heroView) {
        this.root = root;
        this.heroView = heroView;
    }

    public static ItemHeroCarouselTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply the root's layout params;
        // attaching by hand afterwards serves both modes with one path.
        View root = inflater.inflate(R.layout.item_hero_carousel_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ViewFinder searches only below the root's children, so the root itself never matches; a
        // layout lacking hero_view fails here with the resource name.
        HeroView heroView = ViewFinder.findChildView(root, R.id.hero_view);
        if (heroView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.hero_view)));
        }
        return new ItemHeroCarouselTileBinding((FrameLayout) root, heroView);
    }
}
