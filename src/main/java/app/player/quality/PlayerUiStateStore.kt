/*
 * Uses the same read-and-replace pattern for tray state over a lateinit LiveData. An empty value
 * reads as a default state, and setPlaybackState publishes only when the merged state differs.
 */
package app.player.quality

import androidx.lifecycle.MutableLiveData as s
import app.controllers.Pipeline
import app.playback.state.PlayerUiState
import app.playback.state.TrayUiState

class PlayerUiStateStore(  val controller: Pipeline) {
    lateinit var playerUiStateData: s<PlayerUiState>

    fun getUiState(): PlayerUiState = playerUiStateData.getValue() ?: PlayerUiState()

    fun getPlaybackState(): TrayUiState = getUiState().trayUiState

    fun setPlaybackState(uiState: TrayUiState) {
        val oldUiState = getUiState()
        val newUiState = oldUiState.copy(trayUiState = uiState)
        if (playerUiStateData.getValue() != newUiState) {
            playerUiStateData.setValue(newUiState)
        }
    }
}
