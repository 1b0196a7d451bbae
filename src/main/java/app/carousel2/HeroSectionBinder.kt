/*
 * Loads the hero background image for a selected tile into the section's image switcher, choosing
 * landscape or portrait artwork and a matching placeholder by device type. If the switcher has no
 * usable layout yet, the load is handed to a HeroSwitcherLayoutListener, which repeats the same
 * steps after layout.
 */
package app.carousel2

import androidx.core.content.res.use
import app.carousel.HeroCarouselSection
import app.carousel.internal.CarouselStyleables
import app.carousel3.ChangeListener
import app.device2.isTablet
import app.device2.isTv as isTvDeviceOrBox
import app.ui.binding.StickyHeroBinding
import app.ui.content.PageType
import app.images.ImageUrls
import app.util.TypedArrayHelper

class HeroSectionBinder(
    val sectionUiModel: HeroCarouselSection,
    val binding: StickyHeroBinding,
) : ChangeListener {
    /**
     * The image is anchored to the top only on DETAIL_WITH_NAV_MENU pages.
     */
    init {
        binding
            .backgroundSwitcher
            .anchorImageToTop = sectionUiModel.parentPageType == PageType.DETAIL_WITH_NAV_MENU
    }

    override fun onTileSelected(sectionIndex: Int, position: Int) {
        // Positions outside the tile list are ignored, and sectionIndex is not used.
        if (position !in sectionUiModel.items.indices) {
            return
        }
        val switcher = binding.backgroundSwitcher
        val tile = sectionUiModel.items[position]

        // The switcher's width feeds the image URL, so loading waits until layout is done.
        if (!switcher.isLaidOut || switcher.isLayoutRequested) {
            switcher.addOnLayoutChangeListener(HeroSwitcherLayoutListener(switcher, tile))
            return
        }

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
                // If requireDrawable throws IllegalArgumentException, the image loads with a null
                // placeholder.
                null
            }
        }
        switcher.loadImage(heroPlaceHolder, buildUrl)
    }
}
