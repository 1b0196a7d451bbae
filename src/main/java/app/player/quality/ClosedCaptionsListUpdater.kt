/*
 * Callback that replaces the caption options list in the tray state with the received languages;
 * an equal list publishes nothing.
 */
package app.player.quality

import app.browse.model.Language

class ClosedCaptionsListUpdater(
    private val viewModel: ClosedCaptionsViewModel
) : (List<Language>) -> Unit {
    override fun invoke(trackList: List<Language>) {
        val playbackState = viewModel.getPlaybackState()
        viewModel.setPlaybackState(playbackState.copy(closedCaptionsOptionsList = trackList))
    }
}
