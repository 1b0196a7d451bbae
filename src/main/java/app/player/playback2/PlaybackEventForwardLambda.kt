/*
 * Two-argument callback that forwards each playback state with its model to the host view model's
 * playback repository, passing the model first to apply.
 */
package app.player.playback2

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState

class PlaybackEventForwardLambda(private val host: PlaybackController) : Function2<PlaybackState, PlaybackModel, Unit> {

    override fun invoke(playerUpdate: PlaybackState, playback: PlaybackModel) {
        val viewModel = host.viewModel
        viewModel.playbackRepository.apply(playback, playerUpdate)
    }
}
