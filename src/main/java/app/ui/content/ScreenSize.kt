/*
 * Three size buckets, with UNKNOWN as a separate fourth value.
 */
package app.ui.content

enum class ScreenSize {
    SMALL,
    MEDIUM,
    LARGE,
    UNKNOWN
}
