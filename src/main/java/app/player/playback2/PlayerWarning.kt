/*
 * Sealed warning type whose one subtype reports dropped frames.
 */
package app.player.playback2

sealed class PlayerWarning {
    data class FrameDropWarning(val droppedFrameCount: Int) : PlayerWarning()
}
