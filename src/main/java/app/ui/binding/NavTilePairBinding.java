package app.ui.binding;

import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView;

/**
 * Binding for paired tiles.
 **/
public final class NavTilePairBinding {
    public final CarouselShowTileView firstTile;
    public final CarouselShowTileView secondTile;

    /**
     * As with the other pair binding, argument order alone decides which tile is first.
     */
    public NavTilePairBinding(CarouselShowTileView firstTile, CarouselShowTileView secondTile) {
        this.firstTile = firstTile;
        this.secondTile = secondTile;
    }
}
