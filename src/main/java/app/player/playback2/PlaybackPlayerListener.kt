package app.player.playback2

import android.media.MediaCodec
import app.browse.model.AnalyticsModel
import app.browse.model.Definition
import app.browse.model.DefinitionMappers
import java.time.Duration
import m4.o0_2
import m4.v0_2
import player.error.RetryStrategy
import app.ui3.l_2

/**
 * Player listener
 */
class PlaybackPlayerListener(private val host: PlaybackController) : o0_2.c_2 {

    override fun F(
        timeline: v0_2,
        reason: Int,
    ) {
        // Acts only once a manifest exists; before that, ads are not loaded and no session id is
        // stored.
        if (host.player?.currentManifest != null) {
            val viewModel = host.viewModel
            val manifest = host.player?.currentManifest
            // Only an explicit false loads ads; null or true skips it, so ads are not reloaded
            // while showing or while the state is unknown.
            if (viewModel.adVM.showingAds.value == false) {
                viewModel.adVM.load(viewModel.getPlayback()?.videoInfo?.adTag)
            }
            (manifest as? x4.c_2)?.k?.getQueryParameter("aws.sessionId")?.let { sessionId ->
                viewModel.setAwsSessionId(sessionId)
            }
        }
    }


    override fun H(
        reason: Int,
        isLoading: Boolean,
    ) {
        host.viewModel.updatePlayerState(isLoading = isLoading)
        // Every loading change emits exactly one analytics event: BufferingStarted or
        // BufferingEnded.
        if (isLoading) {
            host.viewModel.playerAnalytics.callback?.handle(AnalyticsModel.BufferingStarted)
        } else {
            host.viewModel.playerAnalytics.callback?.handle(AnalyticsModel.BufferingEnded)
        }
    }

    override fun L(state: Int) {
        host.viewModel.updatePlayerState(playbackState = state)
    }


    override fun W(error: l_2) {
        val errorViewModel = host.viewModel
        val player = host.player
        if (player != null) {
            // Scrubbing is cleared on every error, including the early return below.
            player.isScrubbing = false
            if (error.a == 1002) {
                // Playback fell behind the live window
                player.seekToDefaultPosition()
                player.prepare()
                return
            }
            // Resume point is one second past the last position, e.g. lastPosition 30_000 gives
            // 31_000.
            val timeOfError = player.lastPosition + 1_000L
            val videoId = errorViewModel.videoIdData.value
            val currentTime = errorViewModel.clock.instant()
            // Each retry resets lastSeekTime, so a further retry waits for its timeout to pass
            // again.
            val elapsedTime =
                Duration.between(errorViewModel.lastSeekTime, currentTime).toMillis()
            val cause = error.cause
            var strategy = RetryStrategy.NONE
            // Without a video id nothing can be retried; the error is published and strategy stays
            // NONE, so it is also handled as fatal.
            if (videoId == null) {
                errorViewModel.errorData.value = error
            } else if (cause is MediaCodec.CryptoException && cause.errorCode == 4) {
                strategy=RetryStrategy.RETRY_LOWER_QUALITY
                errorViewModel.lastSeekTime = currentTime
            } else {
                when {
                    // Retry the entire playback
                    errorViewModel.playbackRepository.getManifestTimeout() in 1..elapsedTime -> {
                        strategy=RetryStrategy.MANIFEST
                        errorViewModel.lastSeekTime = currentTime
                    }

                    // Retry the API call
                    errorViewModel.playbackRepository.getApiTimeout() in 1..elapsedTime -> {
                        strategy=RetryStrategy.API
                        errorViewModel.lastSeekTime = currentTime
                    }

                    else -> {
                        // Strategy stays NONE here too, so the error is both published and fatal.
                        errorViewModel.errorData.value = error
                    }
                }
            }

            when(strategy){
                RetryStrategy.NONE->{
                    // Unknown error
                    player.handleFatalError(error.a.toString(), error)
                }
                RetryStrategy.RETRY_LOWER_QUALITY->{
                    // Check if there is a lower quality or not
                    if (errorViewModel.getContentRating() == Definition.SD) {
                        player.handleFatalError(error.a.toString(), error)
                    } else {
                        val lowerQuality = when (errorViewModel.getContentRating()) {
                            Definition.UHD -> Definition.HD
                            else -> Definition.SD
                        }
                        errorViewModel.ratingProvider?.setVideoQuality(
                            DefinitionMappers.toDefinitionLevel(lowerQuality)
                        )
                        host.restartAt(timeOfError)
                    }
                }
                RetryStrategy.MANIFEST->{
                    // Restart from the calculated position
                    host.restartAt(timeOfError)
                }
                RetryStrategy.API->{
                    // The position is written before the id is set again, so it is already stored
                    // when the reload runs.
                    errorViewModel.savedStateHandle.saveLong(
                        timeOfError,
                        "key_playback_position"
                    )
                    // Retry API query
                    val id = errorViewModel.videoIdData.value ?: return
                    errorViewModel.setVideoId(id)
                }
                else -> {}
            }
        }
    }


}
