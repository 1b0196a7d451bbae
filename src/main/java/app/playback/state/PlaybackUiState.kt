/*
 * Bundles the playback screen's sub-states into one immutable value, each starting from its
 * default, with player controls starting hidden.
 */
package app.playback.state

import app.mivevan.MiveVanUiState
import app.playback.ads.AdUiState

data class PlaybackUiState(
    val miveVanUiState: MiveVanUiState = MiveVanUiState(),
    val prolongedPauseUiState: ProlongedPauseUiState = ProlongedPauseUiState(),
    val contextualEducationUiState: ContextualEducationUiState = ContextualEducationUiState(),
    val adUiState: AdUiState = AdUiState(),
    val playerControlsState: PlayerControlsState = PlayerControlsState.HIDDEN,
)
