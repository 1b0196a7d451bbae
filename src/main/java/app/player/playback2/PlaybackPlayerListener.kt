/*
 * Bridges Media3 player callbacks into the host controller's view model, reading host.player and
 * host.viewModel afresh on each call. Timeline changes request ad loading and capture a session
 * id. Play-when-ready and playback-state changes go through PlaybackVM.updatePlayerState, and
 * loading changes become buffering analytics events. Errors are sorted into a RetryStrategy: error
 * code 1002 re-prepares from the default position, and a MediaCodec crypto error with code 4 steps
 * video quality down. Other errors retry the manifest or the API call only when enough time has
 * passed since lastSeekTime, and everything else is handled as fatal.
 */
package app.player.playback2

import android.media.MediaCodec
import app.browse.model.AnalyticsModel
import app.browse.model.Definition
import app.browse.model.toDefinitionLevel
import java.time.Duration
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import player.error.RetryStrategy
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.dash.manifest.DashManifest
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM

/**
 * Player listener
 */
class PlaybackPlayerListener(private val host: PlaybackController) : Player.Listener {

    /**
     * Acts only once a manifest exists. Ads load only when adControlsEnabled is exactly false, so
     * a null value skips loading, and the session id comes only from the aws.sessionId query
     * parameter of a DASH manifest's location.
     */
    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
        if (host.player?.currentManifest != null) {
            val viewModel = host.viewModel
            val manifest = host.player?.currentManifest
            if (viewModel.adVM.adControlsEnabled.value == false) {
                viewModel.adVM.load(viewModel.currentPlayback?.videoInfo?.adTag)
            }
            (manifest as? DashManifest)?.location?.getQueryParameter("aws.sessionId")?.let { sessionId ->
                viewModel.setAwsSessionId(sessionId)
            }
        }
    }


    override fun onPlayWhenReadyChanged(
        isLoading: Boolean,
        reason: Int,
    ) {
        PlaybackVM.updatePlayerState(host.viewModel, playWhenReady = isLoading)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            host.viewModel.playerAnalytics.model.handle(AnalyticsModel.BufferingStarted)
        } else {
            host.viewModel.playerAnalytics.model.handle(AnalyticsModel.BufferingEnded)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        PlaybackVM.updatePlayerState(host.viewModel, playbackState = state)
    }


    override fun onPlayerError(error: PlaybackException) {
        val errorViewModel = host.viewModel
        val player = host.player
        // With no player attached, the error is ignored entirely.
        if (player != null) {
            player.isScrubbing = false
            if (error.errorCode == 1002) {
                // Playback fell behind the live window
                player.seekToDefaultPosition()
                // Re-preparing after the seek resumes playback, and the return skips retry
                // classification and fatal handling.
                player.prepare()
                return
            }
            // The restart point is 1_000 past the last position, so 42_000 becomes 43_000.
            val timeOfError = player.lastPosition + 1_000L
            val videoId = errorViewModel.videoIdData.value
            val currentTime = errorViewModel.clock.instant()
            val elapsedTime =
                Duration.between(errorViewModel.lastSeekTime, currentTime).toMillis()
            val cause = error.cause
            var strategy = RetryStrategy.NONE
            // A null video id publishes the error and leaves the strategy at NONE, which leads to
            // fatal handling below.
            if (videoId == null) {
                errorViewModel.errorData.value = error
            } else if (cause is MediaCodec.CryptoException && cause.errorCode == 4) {
                strategy=RetryStrategy.RETRY_LOWER_QUALITY
                errorViewModel.lastSeekTime = currentTime
            } else {
                // A check passes only when its value is at least 1 and no more than elapsedTime,
                // so getSize() returning 5000 needs an elapsedTime of 5000 or more. Setting
                // lastSeekTime restarts that window, so a repeat error inside it falls through to
                // the next check or to the fatal path.
                when {
                    // Retry the entire playback
                    errorViewModel.playbackRepository.getSize() in 1..elapsedTime -> {
                        strategy=RetryStrategy.MANIFEST
                        errorViewModel.lastSeekTime = currentTime
                    }

                    // Retry the API call
                    errorViewModel.playbackRepository.getCount() in 1..elapsedTime -> {
                        strategy=RetryStrategy.API
                        errorViewModel.lastSeekTime = currentTime
                    }

                    else -> {
                        errorViewModel.errorData.value = error
                    }
                }
            }

            when(strategy){
                RetryStrategy.NONE->{
                    // Unknown error
                    player.handleFatalError(error.errorCode.toString(), error)
                }
                RetryStrategy.RETRY_LOWER_QUALITY->{
                    // Check if there is a lower quality or not
                    if (errorViewModel.contentRating == Definition.SD) {
                        player.handleFatalError(error.errorCode.toString(), error)
                    } else {
                        // UHD steps down to HD, while HD and any other non-SD rating drop straight
                        // to SD.
                        val lowerQuality = when (errorViewModel.contentRating) {
                            Definition.UHD -> Definition.HD
                            else -> Definition.SD
                        }
                        // With a null ratingProvider the quality stays unchanged, but the restart
                        // still happens.
                        errorViewModel.ratingProvider?.videoQuality =
                            lowerQuality.toDefinitionLevel()
                        host.restartAt(timeOfError)
                    }
                }
                RetryStrategy.MANIFEST->{
                    // Restart from the calculated position
                    host.restartAt(timeOfError)
                }
                RetryStrategy.API->{
                    // Saving comes before setVideoId so the position is already stored when the
                    // API retry begins.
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
