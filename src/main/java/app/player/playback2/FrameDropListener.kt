/*
 * Callback that receives a FrameDropWarning carrying the dropped frame count.
 */
package app.player.playback2

interface FrameDropListener {
    fun onFrameDropped(warning: PlayerWarning.FrameDropWarning)
}
