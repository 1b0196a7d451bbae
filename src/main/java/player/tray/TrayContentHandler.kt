/*
 * Refreshes the fragment's multi-view button with each newly emitted multi-view state and the
 * current player UI state.
 */
package player.tray

import player.tray.MultiViewTrayFragment.Companion.updateMultiButton
import app.layoutselector.MultiViewState

class TrayContentHandler(
    private val fragment: MultiViewTrayFragment
) : (MultiViewState?) -> Unit {
    override fun invoke(isStandardViewState: MultiViewState?) {
        val viewModel = fragment.viewModel
        // The emitted state must not be null; the !! throws otherwise.
        updateMultiButton(
            fragment,
            isStandardViewState!!,
            viewModel.playerUiState
        )
    }
}
