/*
 * Holds player UI state in a LiveData and exposes its tray part for caption callbacks to read and
 * replace. The LiveData is lateinit and must be assigned before any call; an empty value reads as
 * a default PlayerUiState.
 */
package app.player.quality

import androidx.lifecycle.MutableLiveData as s
import app.controllers.Callback2
import app.controllers.Target
import app.playback.state.PlayerUiState
import app.playback.state.TrayUiState
import app.rx.CastSessionController
import io.reactivex.disposables.CompositeDisposable

class ClosedCaptionsViewModel(
    val videoRepository: Target,
    val preferences: Callback2,
    val analytics: CastSessionController
) {
    lateinit var compositeDisposable: CompositeDisposable
    lateinit var playerUiStateData: s<PlayerUiState>

    fun getUiState() = playerUiStateData.getValue() ?: PlayerUiState()

    fun getPlaybackState(): TrayUiState = getUiState().trayUiState

    fun setPlaybackState(uiState: TrayUiState) {
        val oldUiState = getUiState()
        val newUiState = oldUiState.copy(trayUiState = uiState)
        // Publishing only on change keeps observers from being notified again with an equal state.
        if (playerUiStateData.getValue() != newUiState) {
            playerUiStateData.setValue(newUiState)
        }

    }
}
