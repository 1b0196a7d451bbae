/*
 * Mutes a MediaPlayer as soon as it has been prepared.
 */
package app.home

import android.media.MediaPlayer

class SplashPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Zero on both channels mutes playback.
        mediaPlayer.setVolume(0f, 0f)
    }
}
