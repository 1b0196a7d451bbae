/*
 * Single-method callback contract that receives an ExoPlaybackException through onException.
 */
package app.player.playback2

import androidx.media3.exoplayer.ExoPlaybackException

interface PlayerExceptionListener {
    fun onException(e: ExoPlaybackException)
}
