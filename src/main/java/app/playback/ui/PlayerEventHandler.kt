/*
 * Reacts to every PlayerUiState by reapplying the fragment's captions state, ignoring the state
 * value itself.
 */
package app.playback.ui

import app.playback.state.PlayerUiState

class PlayerEventHandler(private val fragment: PlaybackFragment) :
    (PlayerUiState) -> Unit {
    override fun invoke(playerUiState: PlayerUiState) {
        fragment.applyCaptionsState()
    }
}
