/*
 * Names three player settings panels: quality, captions and diagnostics.
 */
package app.player.playback2

enum class SettingsPanel {
    QUALITY_OPTIONS, CLOSED_CAPTIONS, DIAGNOSTICS
}
