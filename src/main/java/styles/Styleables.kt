package styles

/**
 * Attribute arrays that widgets pass to obtainStyledAttributes; a TypedArray index is the
 * attribute's position here.
 */
object Styleables {
    // index 0: text size
    @JvmField
    val SecondaryButton = intArrayOf(android.R.attr.textSize)
}
