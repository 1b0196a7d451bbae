/*
 * Supplies the tile corner radius in whole pixels, read from dimension resources each time it is
 * invoked.
 */
package app.playback.ui

import android.content.Context
import au.com.velsarex.flash.R

class CornerRadiusProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.tile_corners_radius)
    }
}
