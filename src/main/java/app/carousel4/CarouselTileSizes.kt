/*
 * Returns how many tiles of a variant are visible, from index 0 (TALL) or 1 (WIDE) of the TILES
 * theme attributes. If the theme does not set it, the variant's dimen resource is used.
 */
package app.carousel4

import android.content.Context
import app.carousel.internal.CarouselStyleables
import androidx.core.content.res.ResourcesCompat as ResourceValues
import app.ui.content.AspectRatio
import au.com.velsarex.flash.R

fun Context.getVisibleTileCount(tileVariant: AspectRatio): Float {
    val typedArray = obtainStyledAttributes(CarouselStyleables.TILES)
    // The when covers every AspectRatio constant, so adding a constant will not compile until it
    // has a branch here.
    val result = when (tileVariant) {
        AspectRatio.TALL -> typedArray.getFloat(
            0,
            ResourceValues.getFloat(resources, R.dimen.carousel_visible_tiles_variant_tall)
        )
        AspectRatio.WIDE -> typedArray.getFloat(
            1,
            ResourceValues.getFloat(resources, R.dimen.carousel_visible_tiles_variant_wide)
        )
    }
    typedArray.recycle()
    return result
}
