/*
 * Supplies the platform short animation time, read from the tile view's resources on every call.
 */
package app.theme

import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView

class ShortAnimationDuration(private val view: CarouselShowTileView) : () -> Long {
    override fun invoke(): Long {
        return view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
