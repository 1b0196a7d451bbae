/*
 * Colour slots that resolveColor maps one-to-one onto theme attributes.
 */
package app.theme

enum class ThemeColor {
    BRAND, BLACK, WHITE, PRIMARY_LIGHT, LIVE
}
