/*
 * Copies each playback UI state into the trigger value's first slot; a null value stays null.
 */
package app.playback.ui

import app.playback.state.PlaybackUiState

class TripleFirstUpdater(private val owner: PlaybackFragment) : (PlaybackUiState) -> Unit {
    override fun invoke(state: PlaybackUiState) {
        owner.triggerLiveData.k(owner.triggerLiveData.value?.copy(first = state))
    }
}
