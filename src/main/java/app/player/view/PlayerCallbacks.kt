package app.player.view

import app.browse.model.PlaybackState as PlaybackStateChange

/**
 * Told each time the player's playback state changes.
 */
interface PlayerCallbacks {
    fun onPlaybackStateChanged(playerData: PlaybackStateChange)
}
