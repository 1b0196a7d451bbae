package styles

/**
 * Attribute arrays that widgets pass to obtainStyledAttributes; a TypedArray index is the
 * attribute's position here.
 */
object Styleables {
    // index 0: text size
    @JvmField
    val SecondaryButton = intArrayOf(android.R.attr.textSize)

    // CheckButton: 0 text, 1 checked background, 2 checked font, 3 checked sub-text font,
    // 4 sub-text, 5 unchecked font, 6 unchecked sub-text font
    @JvmField
    val CheckButton = intArrayOf(
        au.com.velsarex.flash.R.attr.checkButtonText,
        au.com.velsarex.flash.R.attr.checkedBackground,
        au.com.velsarex.flash.R.attr.checkedFont,
        au.com.velsarex.flash.R.attr.checkedSubTextFont,
        au.com.velsarex.flash.R.attr.checkButtonSubText,
        au.com.velsarex.flash.R.attr.uncheckedFont,
        au.com.velsarex.flash.R.attr.uncheckedSubTextFont
    )
}
