/*
 * Re-resolves playback through the repository when ad controls are enabled or a scrub has just
 * started. It substitutes a position adjusted by adjustPosition with RemovingAdsFunction. The Rx
 * result is subscribed with PlaybackErrorHandler and tracked in secondaryDisposables.
 */
package app.player.playback2

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import app.playback.rx.PlaybackErrorHandler
import app.playback.rx.PlaybackResetRunnable
import app.playback.rx.RemovingAdsFunction

class PlaybackSubscribeLambda(private val host: PlaybackController) : Function2<PlaybackState, PlaybackModel, Unit> {

    override fun invoke(playbackCallback: PlaybackState, playbackModel: PlaybackModel) {
        val viewModel = host.viewModel
        val seeking = playbackCallback.type == PlaybackState.PlaybackEvent.Scrub.Started
        // adControlsEnabled must be exactly true; a null value counts as disabled.
        if (viewModel.adVM.adControlsEnabled.value == true || seeking) {
            val adjustedCallback = playbackCallback.copy(currentTime = viewModel.adjustPosition(playbackCallback.position.toLong(), RemovingAdsFunction).toInt())
            // The reset runs after the stream completes or fails, and is told whether this call
            // was a scrub start.
            val currentPlayback = viewModel.playbackRepository.resolve(playbackModel, adjustedCallback)
                .doAfterTerminate(
                    PlaybackResetRunnable(
                        seeking,
                        viewModel
                    )
                )
            // Success needs no action; keeping the disposable in secondaryDisposables ties its
            // lifetime to that collection.
            viewModel.secondaryDisposables.add(
                currentPlayback.subscribe(
                    {
                    },
                    PlaybackErrorHandler(
                        viewModel
                    )
                )
            )
        }
    }
}
