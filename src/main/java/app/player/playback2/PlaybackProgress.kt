/*
 * Read-only contract for live status, position, duration and buffered position.
 */
package app.player.playback2

interface PlaybackProgress{
    val isLive: Boolean
    val position: Long
    val duration: Long
    val bufferedPosition: Long
}
