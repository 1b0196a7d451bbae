/*
 * Copies each player state into the trigger value's third slot; null stays null.
 */
package app.playback.ui

import app.playback.state.PlayerState

class TripleThirdUpdater(private val owner: PlaybackFragment) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        owner.triggerLiveData.k(owner.triggerLiveData.value?.copy(third = state))
    }
}
