package app.resources

import au.com.velsarex.flash.R

/**
 * Theme attributes ProvideTypography reads, in the order of the indices it reads them at.
 */
object ThemeAttributes {
    val titleSizes = intArrayOf(
        R.attr.titleSizeH2,
        R.attr.titleSizeBody,
        R.attr.titleSizeHeadline,
        R.attr.titleSizeH3
    )

    val fonts = intArrayOf(
        R.attr.fontMain,
        R.attr.fontTitle,
        R.attr.fontText
    )
}
