package app.carousel.internal

import au.com.velsarex.flash.R

/**
 * Attribute arrays that the carousel widgets pass to obtainStyledAttributes; a TypedArray index is
 * the attribute's position here.
 */
object CarouselStyleables {
    // 1 shows resume, 2 has progress, 5 error drawable, 6 placeholder drawable, 7 tile variant
    // (an AspectRatio ordinal)
    @JvmField
    val StandardCarousel = intArrayOf(
        R.attr.carouselTitleTextAppearance,
        R.attr.carouselShowsResume,
        R.attr.carouselHasProgress,
        R.attr.carouselTileSpacing,
        R.attr.carouselTileCornerRadius,
        R.attr.carouselTileErrorDrawable,
        R.attr.carouselTilePlaceholderDrawable,
        R.attr.carouselTileVariant
    )

    // 0 background colour, 1 foreground colour, 2 percentage, 3 gravity
    @JvmField
    val ResumeProgressView = intArrayOf(
        R.attr.resumeBackgroundColor,
        R.attr.resumeForegroundColor,
        R.attr.resumePercentage,
        R.attr.resumeGravity
    )
}
