/*
 * Two callbacks an implementer must supply: release and onPause.
 */
package app.playback.ui

interface PlaybackListener {
    fun release()
    fun onPause()
}
