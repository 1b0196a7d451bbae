/*
 * Four visual states that SecondaryButton picks its colors, shadow and font from.
 */
package au.com.velsarex.common.widgets

sealed class ButtonStyle {
    object Focused : ButtonStyle()
    object Enabled : ButtonStyle()
    object Disabled : ButtonStyle()
    object Pressed : ButtonStyle()

}
