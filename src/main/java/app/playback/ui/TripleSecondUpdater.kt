/*
 * Copies each player UI state into the trigger value's second slot; null stays null.
 */
package app.playback.ui

import app.playback.state.PlayerUiState

class TripleSecondUpdater(private val owner: PlaybackFragment) : (PlayerUiState) -> Unit {
    override fun invoke(state: PlayerUiState) {
        owner.triggerLiveData.k(owner.triggerLiveData.value?.copy(second = state))
    }
}
