/*
 * Pairs two carousel show tile views. It has no inflate or bind method, so the caller finds both
 * views, and the constructor stores them without checks.
 */
package app.ui.binding;

import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView;

/**
 * Binding for paired tiles.
 **/
public final class CarouselTilePairBinding {
    public final CarouselShowTileView firstTile;
    public final CarouselShowTileView secondTile;

    public CarouselTilePairBinding(CarouselShowTileView firstTile, CarouselShowTileView secondTile) {
        this.firstTile = firstTile;
        this.secondTile = secondTile;
    }
}
