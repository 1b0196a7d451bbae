/*
 * Callback that records the given language as the selected caption option and publishes only on
 * change.
 */
package app.player.quality

import app.browse.model.Language

class TrackSelectionUpdater(
    private val viewModel: ClosedCaptionsViewModel
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        viewModel.setPlaybackState(viewModel.getPlaybackState().copy(selectedClosedCaptionsOption = language))
    }
}
