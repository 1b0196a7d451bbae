/*
 * Applies one PlaybackUiState to the fragment in a fixed order: a pending moment seek, then the
 * view config for the controls state, then the ad-break skip, then the two cast-button
 * attachments. Each step reads its own part of the state, so one call can run several of them. The
 * two cast flags are reset to false through the ad controller once they have been handled, so the
 * same emission does not attach the cast helper again.
 */
package app.playback.ui

import app.playback.state.PlaybackUiState
import app.playback.state.PlayerControlsState.ADS
import app.playback.state.PlayerControlsState.DEFAULT
import app.playback.state.PlayerControlsState.KEY_MOMENTS
import app.playback.state.PlayerControlsState.PROLONGED_PAUSE
import app.playerconfig.BifViewConfig
import app.playerconfig.MarkersViewConfig
import java.util.concurrent.TimeUnit

class PlaybackEventHandler(private val fragment: PlaybackFragment) : (PlaybackUiState) -> Unit {
    override fun invoke(playbackUiState: PlaybackUiState)= fragment.run {
                // The start position is in seconds and is converted to milliseconds before the
                // seek, e.g. 90 becomes 90000, then narrowed to Int for seekTo.
                playbackUiState.miveVanUiState.nextMomentStartPositionSecs?.apply {
                    playerController.seekTo(TimeUnit.SECONDS.toMillis(this).toInt())
                    // The moment models are cleared only after the seek has been issued.
                    playbackVm.miveVanUiModels.value = null
                }
                with(playbackUiState.playerControlsState) {
                    // Each branch replaces the fragment's view config with a copy: KEY_MOMENTS
                    // turns bif and markers off, and DEFAULT turns both on.
                    when (this) {
                        KEY_MOMENTS -> {
                            playbackViewConfig(
                                viewConfig.copy(
                                    bifViewConfig = BifViewConfig(false),
                                    markersViewConfig = MarkersViewConfig(false)
                                )
                            )
                        }
                        // Only markers are turned off here, so the bif setting carries over from
                        // the current viewConfig; the listener is then rebound to the current
                        // controller.
                        PROLONGED_PAUSE -> {
                            playbackViewConfig(
                                viewConfig.copy(
                                    markersViewConfig = MarkersViewConfig(false)
                                )
                            )
                            // Binds the skip intro banner to the current player
                            playbackListener.bindController(
                                viewLifecycleOwner,
                                playerController
                            )
                        }
                        DEFAULT -> {
                            playbackViewConfig(
                                viewConfig.copy(
                                    bifViewConfig = BifViewConfig(true),
                                    markersViewConfig = MarkersViewConfig(true)
                                )
                            )
                        }
                        // The session on the playback controller is ended before
                        // seekAdBreak(false) runs.
                        ADS -> {
                            playbackController.onSessionEnd()
                            seekAdBreak(false)
                        }
                        else -> {
                        }
                    }
                }
                // With playerPosition 30 and breaks whose earliestStart is 10 and 60, the break at
                // 60 is picked and the player seeks to its latestEnd in milliseconds. If adBreaks
                // is null, no break qualifies or the player is null, nothing happens.
                if (playbackUiState.adUiState.adBreak) {
                    playbackVm.adController.apply {
                        // end time of the first ad break not yet started at the current position
                        adBreaks
                            ?.firstOrNull { playerPosition <= it.earliestStart }
                            ?.run { latestEnd.toMillis() }
                            ?.let { endTime ->
                                playerController.player?.seekTo(endTime)
                            }
                    }
                }
                // Shows the controller and attaches the cast helper to the top-bar cast button,
                // then clears adCastVisible.
                if (playbackUiState.adUiState.adCastVisible) {
                    seekAdBreak(true)
                    binding.playerView.showController()
                    playbackHost.castHelper?.attach(bindingController.topControlContainer.binding.exoCastButton)
                    playbackVm.adController.run { setAdUiState(adUiState.copy(adCastVisible = false)) }
                }

                // The secondary flag leaves the ad control state and attaches the cast helper to
                // adCastBtn instead, then clears its own flag.
                if (playbackUiState.adUiState.adCastVisibleSecondary) {
                    playbackVm.exitedAdControlState(viewConfig.adsViewConfig.controlState, false)
                    playbackHost.castHelper?.attach(binding.adCastBtn)
                    playbackVm.adController.run { setAdUiState(adUiState.copy(adCastVisibleSecondary = false)) }
                }
            }
}
