/*
 * Performs a deferred hero image load once the image switcher has been laid out, so its width is
 * known when the sized URL is built. It picks landscape artwork on tablets and TV devices and
 * portrait artwork on phones, reads a device-specific placeholder from the carousel style
 * attributes, and hands both to the switcher.
 */
package app.carousel2

import android.view.View
import androidx.core.content.res.use
import app.carousel.HeroCarouselSection
import app.carousel.internal.CarouselStyleables
import app.device2.isTablet
import app.device2.isTv as isTvDeviceOrBox
import au.com.velsarex.carousel.mobile.widgets.ImageSwitcher
import app.images.ImageUrls
import app.util.TypedArrayHelper

class HeroSwitcherLayoutListener(
    val switcher: ImageSwitcher,
    val tile: HeroCarouselSection.Tile,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself first, so the load runs after only one layout pass.
        v.removeOnLayoutChangeListener(this)
        val context = switcher.context
        val heroUrl = if (context.isTablet() || context.isTvDeviceOrBox()) {
            tile.landscapeImageUrl
        } else {
            tile.portraitImageUrl
        }
        val buildUrl = ImageUrls.forWidth(switcher.width, heroUrl)

        // Tablets and TV devices use a different placeholder than phones
        val heroPlaceHolder = context.obtainStyledAttributes(null, CarouselStyleables.HeroCarousel).use {
            try {
                if (context.isTablet() || context.isTvDeviceOrBox()) {
                    TypedArrayHelper.requireDrawable(it, 6)
                } else {
                    TypedArrayHelper.requireDrawable(it, 7)
                }
            } catch (e: IllegalArgumentException) {
                // A missing placeholder drawable leaves the placeholder null instead of failing.
                null
            }
        }
        switcher.loadImage(heroPlaceHolder, buildUrl)
    }
}
