/*
 * Maps a player UI state to true exactly when the player is in landscape.
 */
package app.playback.ui

import app.playback.state.PlayerUiState
import kotlin.jvm.functions.Function1

object EditorialTextSelector : Function1<PlayerUiState, Boolean> {
    override fun invoke(playerUiState: PlayerUiState): Boolean {
        return playerUiState.isInLandscape
    }
}
