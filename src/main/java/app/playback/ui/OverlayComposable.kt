/*
 * Observes the playback and player UI state and shows the reveal controls only in the key-moments
 * controls state outside multi-view.
 */
package app.playback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.mivevan.RevealMode
import app.mivevan.ui.showRevealControls
import app.playback.state.PlayerControlsState

@Composable
fun OverlayComposable(owner: AccountSettingsFragment) {
    val composerState = owner.playbackVm.playbackUiStateLiveData.observeAsState()
    val playerControlsState = composerState.value?.playerControlsState
    // Falls back to slow reveal while no playback state or miveVanUiState has been emitted yet.
    val revealMode =
        composerState.value?.miveVanUiState?.revealMode ?: RevealMode.SLOW_REVEAL
    val uiState = owner.playerViewModel.playerUiStateLiveData.observeAsState()
    // Compares with false rather than negating, so a not-yet-emitted player state (null) also
    // hides the controls.
    if (playerControlsState == PlayerControlsState.KEY_MOMENTS && uiState.value?.isInMultiView == false) {
        showRevealControls(
            revealMode,
            SlowRevealAction(owner),
            RevealAllAction(owner)
        )
    }
}
