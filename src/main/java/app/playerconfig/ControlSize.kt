/*
 * Three control sizes ordered SMALL to LARGE; ControllerViewConfig defaults to LARGE.
 */
package app.playerconfig

enum class ControlSize {
    SMALL,
    MEDIUM,
    LARGE
}
