/*
 * Passes a controls-visibility change to the playback view model. When showing controls in the
 * key-moments state, it also makes sure the player view's controller is shown.
 */
package app.playback.ui

import app.playback.state.PlayerControlsState
import kotlin.jvm.functions.Function1

class MiveVanVisibilityHandler(private val owner: AccountSettingsFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        owner.playbackVm.updateControlsVisibility(show)
        if (show) {
            if (owner.playbackVm.currentPlaybackUiState.playerControlsState == PlayerControlsState.KEY_MOMENTS) {
                // Skips showController when the controller is already fully visible, so the call
                // happens only when needed.
                if (!owner.binding.playerView.isControllerFullyVisible) {
                    owner.binding.playerView.showController()
                }
            }
        }
    }
}
