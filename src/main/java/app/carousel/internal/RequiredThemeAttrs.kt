package app.carousel.internal

import au.com.velsarex.flash.R

/**
 * Theme attributes every carousel section layout needs before it is inflated (see
 * ThemeAttributes.requireThemeAttributes).
 */
internal object RequiredThemeAttrs {
    // The colours and fonts that ThemeResolver reads.
    val baseAttrs = intArrayOf(
        R.attr.colorBrand,
        R.attr.colorBlack,
        R.attr.colorWhite,
        R.attr.colorPrimaryLight,
        R.attr.colorLive,
        R.attr.primaryFont,
        R.attr.primaryFontLight,
        R.attr.primaryFontRegular,
        R.attr.primaryFontSemiBold,
        R.attr.secondaryFont
    )

    // Read by every section's title.
    val carouselAttrs = intArrayOf(
        R.attr.carouselTitleTextAppearance
    )
}
