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

    // 0 visible tall tiles, 1 visible wide tiles (floats; the dimen resources apply when unset)
    @JvmField
    val TILES = intArrayOf(
        R.attr.carouselVisibleTilesTall,
        R.attr.carouselVisibleTilesWide
    )

    // 0 shows the focus indicator, 1 selected logo drawable, 3 logo drawable, 10 unfocused logo
    // alpha (TV only); the other slots are not read
    @JvmField
    val NavMenuCarousel = intArrayOf(
        R.attr.navMenuShowFocusIndicator,
        R.attr.navMenuSelectedLogo,
        R.attr.navMenuSlot2,
        R.attr.navMenuLogo,
        R.attr.navMenuSlot4,
        R.attr.navMenuSlot5,
        R.attr.navMenuSlot6,
        R.attr.navMenuSlot7,
        R.attr.navMenuSlot8,
        R.attr.navMenuSlot9,
        R.attr.navMenuUnfocusedLogoAlpha
    )

    // 0 translates the image to the bottom of the parent, 1 scale type (an ImageView.ScaleType
    // ordinal)
    @JvmField
    val ImageSwitcher = intArrayOf(
        R.attr.imageSwitcherUseTranslation,
        R.attr.imageSwitcherScaleType
    )

    // 0 hero image drawable, 5 start inset, 6 tablet placeholder drawable, 7 phone placeholder
    // drawable, 8 keeps the scroll state, 10 end inset, 13 hero text style; the other slots are
    // not read
    @JvmField
    val HeroCarousel = intArrayOf(
        R.attr.heroCarouselImage,
        R.attr.heroCarouselSlot1,
        R.attr.heroCarouselSlot2,
        R.attr.heroCarouselSlot3,
        R.attr.heroCarouselSlot4,
        R.attr.heroCarouselStartInset,
        R.attr.heroCarouselPlaceholderLandscape,
        R.attr.heroCarouselPlaceholderPortrait,
        R.attr.heroCarouselKeepScrollState,
        R.attr.heroCarouselSlot9,
        R.attr.heroCarouselEndInset,
        R.attr.heroCarouselSlot11,
        R.attr.heroCarouselSlot12,
        R.attr.heroCarouselTextStyle
    )

    // 0 tile spacing, 4 tile variant (an AspectRatio ordinal); the other slots are not read
    @JvmField
    val GridCarousel = intArrayOf(
        R.attr.gridCarouselTileSpacing,
        R.attr.gridCarouselSlot1,
        R.attr.gridCarouselSlot2,
        R.attr.gridCarouselSlot3,
        R.attr.gridCarouselTileVariant
    )

    // 1 product backgrounds (a drawable array), 2 shows the focus indicator, 3 backgrounds (a
    // drawable array), 4 tile variant (an AspectRatio ordinal); slot 0 is not read
    @JvmField
    val BarrelMenuCarousel = intArrayOf(
        R.attr.barrelMenuSlot0,
        R.attr.barrelMenuProductBackgrounds,
        R.attr.barrelMenuShowFocusIndicator,
        R.attr.barrelMenuBackgrounds,
        R.attr.barrelMenuTileVariant
    )
}
