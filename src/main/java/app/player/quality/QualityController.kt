/*
 * Tracks and changes video quality for a player, keeping the selected option in the tray part of a
 * LiveData-held UI state. chooseQuality picks from the offered definitions, applyQuality pushes a
 * choice to the player and analytics, and updateUiState writes state only when it differs.
 * playerUiStateData must be assigned before any call that reads it, or access throws.
 */
package app.player.quality

import androidx.lifecycle.MutableLiveData as s
import app.browse.model.AnalyticsModel
import app.browse.model.Definition
import app.browse.model.toDefinition
import app.browse.model.toDefinitionLevel
import app.controllers.Buffer2
import app.controllers.Callback2
import app.playback.state.PlayerUiState
import app.playback.state.TrayUiState
import io.reactivex.disposables.CompositeDisposable as a_2

class QualityController(
    val player: Buffer2?,
    val listener: Callback2?
) {

    lateinit var playerUiStateData: s<PlayerUiState>
    var playbackSession: a_2? = null

    fun applyQuality(quality: Definition) {
        if (player == null) {
            return
        }
        // The tray selection is written before the player is told, then analytics gets the quality
        // name.
        updateUiState(getUiState().trayUiState.copy(selectedQualityOption = quality))
        player.setVideoQuality(quality.toDefinitionLevel())
        listener?.handle(AnalyticsModel.QualityChanged(quality = quality.name))
    }

    fun chooseQuality(capabilities: List<Definition>) {
        val player = player ?: return
        val currentQuality = player.getVideoQuality().toDefinition()
        // Descending order puts the highest definition first, by Definition's own ordering.
        val sortedCapabilities = capabilities.sortedDescending()

        // A supported current quality is reapplied, reporting to analytics again; otherwise only
        // the tray selection moves and the player keeps its quality.
        if (currentQuality in sortedCapabilities) {
            applyQuality(currentQuality)
        } else {
            // fall back to the highest quality
            val highestQuality = sortedCapabilities.firstOrNull() ?: Definition.SD
            updateUiState(getUiState().trayUiState.copy(selectedQualityOption = highestQuality))
        }
    }

    fun getUiState(): PlayerUiState {
        return playerUiStateData.value ?: PlayerUiState()
    }

    fun updateUiState(trayUiState: TrayUiState) {
        val newState = getUiState().copy(trayUiState = trayUiState)
        // Equal state is not set again, so observers see no repeated value.
        if (playerUiStateData.value != newState) {
            playerUiStateData.setValue(newState)
        }
    }
}
