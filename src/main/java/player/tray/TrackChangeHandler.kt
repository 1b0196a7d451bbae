/*
 * On a player view state change, refreshes the fragment's multi-view button from the view model's
 * current multi-view and UI state. The passed state itself is ignored.
 */
package player.tray

import player.tray.MultiViewTrayFragment.Companion.updateMultiButton
import app.playback.state.VideoPlayerViewState

class TrackChangeHandler(
    private val fragment: MultiViewTrayFragment
) : (VideoPlayerViewState?) -> Unit {

    override fun invoke(playerViewState: VideoPlayerViewState?) {
        val viewModel = fragment.viewModel
        updateMultiButton(
            fragment,
            viewModel.multiViewState,
            viewModel.playerUiState
        )
    }
}
