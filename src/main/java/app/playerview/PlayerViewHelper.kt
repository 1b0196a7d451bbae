package app.playerview

import androidx.media3.ui.PlayerView

/** What the player view does as its playback stops (idle or ended). */
object PlayerViewHelper {
    /** The screen may sleep again once nothing plays. */
    fun onPlaybackStopped(playerView: PlayerView) {
        playerView.keepScreenOn = false
    }
}
