/*
 * Inflates the linear carousel tile layout and exposes its root tile through a pair binding. No
 * child lookup happens, so nothing here can throw the missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.velsarex.flash.R;

import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView;

/**
 * Binding for paired tiles.
 **/
public final class NavTilePairBinding {
    public final CarouselShowTileView firstTile;
    public final CarouselShowTileView secondTile;

    public NavTilePairBinding(CarouselShowTileView firstTile, CarouselShowTileView secondTile) {
        this.firstTile = firstTile;
        this.secondTile = secondTile;
    }

    /**
     * Inflates item_linear_carousel_tile, whose root is the tile; both fields hold that one view.
     */
    public static NavTilePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast assumes the layout's root is a CarouselShowTileView; any other root throws
        // ClassCastException. With attach false, parent only lends layout params.
        CarouselShowTileView tile = (CarouselShowTileView) inflater.inflate(R.layout.item_linear_carousel_tile, parent, false);
        if (attachToParent) {
            parent.addView(tile);
        }
        return new NavTilePairBinding(tile, tile);
    }
}
