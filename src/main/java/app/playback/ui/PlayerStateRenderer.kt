package app.playback.ui

import android.text.format.DateUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.common.C
import app.layoutselector.getVideoState
import app.playback.ads.AdUiState.AdControlsVisibility
import app.playback.state.PlaybackUiState
import app.playback.state.PlayerControlsState
import app.playback.state.PlayerState
import app.playback.state.PlayerUiState
import app.playback.state.ProlongedPauseUiState.ControlsVisibility
import au.com.velsarex.flash.R
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

/**
 * Renders one combined snapshot of playback, player and controls state onto the fragment's views;
 * called again for every new triple.
 */
class PlayerStateRenderer(private val  playerFragment: PlaybackFragment) :
    (Triple<PlaybackUiState?, PlayerUiState?, PlayerState?>?) -> Unit {
    override fun invoke(triple: Triple<PlaybackUiState?, PlayerUiState?, PlayerState?>?) {
        val playbackData = triple?.first
        val playerData = triple?.second
        val playerState = triple?.third
        // All three parts are required. If any is missing, nothing is rendered and the views keep
        // their previous state.
        if (playbackData == null || playerData == null || playerState == null) return
        playerFragment.apply {

            val playerControlsState = playbackData.playerControlsState

            val isMultiView = playerData.isInMultiView
            val isInFullView = playerData.isInFullView
            // Controls are enabled only in full, single view, once key-moment models exist
            // (non-null) and outside prolonged pause.
            val isControlsEnabled =
                !isMultiView && isInFullView && playbackData.miveVanUiState.miveVanUiModels != null && playerControlsState != PlayerControlsState.PROLONGED_PAUSE

            val isAudioOnlyRenderable = playbackVm.isAudioOnlyRenderable

            val prolongedPauseUIState = playbackData.prolongedPauseUiState

            val isThumbnailEnabled =
                !isMultiView && playerControlsState != PlayerControlsState.KEY_MOMENTS && isAudioOnlyRenderable

            // Any state other than ADS brings back the controller and hides the ad layout, so
            // leaving ADS undoes what the ADS branch set.
            if (playerControlsState != PlayerControlsState.ADS) {
                bindingController.root.isVisible = true
                binding.adLayout.isVisible = false
            }

            // Prolonged pause handles its own controller behaviour. In every other state, touch
            // hides the controller and the timeout follows config, set only when it differs.
            if (playerControlsState != PlayerControlsState.PROLONGED_PAUSE) {
                binding.playerView.controllerHideOnTouch = true
                binding.playerView.let {
                    val timeout = playerConfig.viewConfig.timeout
                    if (it.controllerShowTimeoutMs != timeout) {
                        it.setControllerShowTimeoutMs(timeout)
                    }
                }
            }

            when (playerControlsState) {
                PlayerControlsState.DEFAULT -> {
                    showControls(isControlsEnabled, isThumbnailEnabled, isInFullView, prolongedPauseUIState, playerState)
                }

                PlayerControlsState.KEY_MOMENTS -> {
                    // The key-moments panel is shown only in full, single view. Otherwise the
                    // default controls are shown with controls, thumbnails and full view all off.
                    if (isInFullView && !isMultiView) {
                        //hide the default controls
                        bindingController.enterMiveVan.isGone = true
                        bindingController.topControlContainer.isGone = true
                        bindingController.defaultBottomContainer.isGone = true
                        binding.viewProlongedPause.isGone = true
                        //show the left and right chevrons
                        bindingController.previousAlveVio.isVisible = true
                        bindingController.nextAlveVio.isVisible = true
                        //show the key moment bottom bar
                        bindingController.miveVanView.isVisible = true
                        bindingController.miveVanBottomContainer.isVisible = true
                        // Seek gestures are off while the panel is open, so swipes don't seek.
                        seekGestureView.isEnabled = false
                    } else {
                        showControls(false, false, false, prolongedPauseUIState, playerState)
                    }
                }

                PlayerControlsState.PROLONGED_PAUSE -> {
                    // Visibilities other than these two leave the views untouched.
                    when (prolongedPauseUIState.controlsVisibility) {
                        ControlsVisibility.METADATA_AND_CONTROLS -> {
                            //show metadata and controls

                            playbackVm.setBottomMarginForMiveVan(playerConfig.viewConfig.bottomMargin, getVideoState(playerViewModel.multiViewState))

                            bindingController.controllerBackground.setBackgroundColor(requireContext().getColor(R.color.transparent))

                            classificationController.classificationView.isGone = true
                            binding.viewProlongedPause.isVisible = true

                            seekIconViews.forEach {
                                it.isGone = true
                                it.setTouchInterceptor(false)
                            }
                        }

                        ControlsVisibility.METADATA -> {
                            //show only metadata
                            bindingController.root.isGone = true
                            setTouchListenersEnabled(false)
                        }
                        else -> {}
                    }

                }

                PlayerControlsState.ADS -> {
                    val adUiState = playbackData.adUiState

                    // While an ad is rendering, this whole block is skipped and the ad views keep
                    // their last values.
                    if (!playbackVm.isAdRendering) {
                        //show ads layout
                        binding.adLayout.isVisible = true
                        bindingController.root.isGone = true

                        //ad count
                        val adCountText = adUiState.run {
                            // One ad uses the single-ad text, more than one shows current and
                            // total, and zero or fewer gives an empty label.
                            when {
                                numberOfAdsToShow == 1 -> getString(R.string.one_ad)
                                numberOfAdsToShow > 1 -> getString(
                                    R.string.multiple_ads,
                                    numberOfAdCurrentlyPlaying,
                                    numberOfAdsToShow
                                )
                                else -> ""
                            }
                        }
                        binding.adCount.text = adCountText

                        //play/pause
                        binding.adPause.isVisible = playerState.isPlaying && adUiState.adControlsVisibility == AdControlsVisibility.FULL
                        binding.adPlay.isVisible = playerState.isPaused && adUiState.adControlsVisibility == AdControlsVisibility.FULL

                        //ad countdown
                        val formatBuilder = StringBuilder()
                        // The formatter writes into formatBuilder, which is cleared before each
                        // format so the text holds only this value.
                        val formatter = Formatter(formatBuilder, Locale.getDefault())
                        binding.adCountdown.text =
                            getString(R.string.ad_countdown, adUiState.currentAdDurationRemaining.toMillis().let {
                            (if (it == C.TIME_UNSET) 0L else it).let { durationRemaining ->
                                val sign = if (durationRemaining < 0) "-" else ""

                                // Rounds to the nearest second; minutes wrap at 60 and hours are
                                // dropped. TIME_UNSET counts as 0, giving "0:00". Example: 90,400
                                // ms gives (90,400 + 500) / 1,000 = 90 s, shown as "1:30".
                                // 3,700,000 ms gives 3,700 s, shown as "1:40".
                                val positionSeconds =
                                    (abs(durationRemaining) + DateUtils.SECOND_IN_MILLIS / 2) / DateUtils.SECOND_IN_MILLIS
                                val seconds = positionSeconds % 60
                                val minutes = (positionSeconds / 60) % 60
                                formatBuilder.setLength(0)

                                formatter.format(
                                    "%s%01d:%02d",
                                    sign,
                                    minutes,
                                    seconds
                                ).toString()
                            }
                        })

                        //seekbar
                        binding.adProgress.let { seekbar ->
                            val position = adUiState.run {
                                currentAdElapsedDuration.toMillis() + DateUtils.SECOND_IN_MILLIS / 2
                            }
                            seekbar.setDuration(adUiState.currentAdDuration.toMillis())
                            seekbar.setPosition(position)
                            seekbar.setBufferedPosition(adUiState.bufferedDuration.toMillis())

                            // The time bar, fullscreen and cast buttons appear only with FULL ad
                            // controls.
                            val timeBarVisibility = if (adUiState.adControlsVisibility == AdControlsVisibility.FULL) View.VISIBLE else View.GONE

                            seekbar.visibility = timeBarVisibility
                        }

                        binding.adFullscreenBtn.isVisible = adUiState.adControlsVisibility == AdControlsVisibility.FULL
                        binding.adCastBtn.isVisible = adUiState.adControlsVisibility == AdControlsVisibility.FULL
                    }
                }

                PlayerControlsState.HIDDEN -> {
                    bindingController.root.isGone = true
                }

                else -> {}
            }

            // Runs for every state, including ADS and HIDDEN. Each chevron is enabled, with the
            // matching icon, only when that neighbouring moment's start position is non-null.
            val nextMomentStartPositionSecs =
                playbackData.miveVanUiState.nextMomentStartPositionSecs != null
            val previousMomentStartPositionSecs =
                playbackData.miveVanUiState.previousMomentStartPositionSecs != null
            bindingController.nextAlveVio.isEnabled = nextMomentStartPositionSecs
            bindingController.previousAlveVio.isEnabled = previousMomentStartPositionSecs

            if (nextMomentStartPositionSecs) {
                bindingController.nextAlveVio.setImageResource(R.drawable.ic_next_key_moment_enabled)
            } else {
                bindingController.nextAlveVio.setImageResource(R.drawable.ic_next_key_moment_disabled)
            }

            if (previousMomentStartPositionSecs) {
                bindingController.previousAlveVio.setImageResource(R.drawable.ic_previous_key_moment_enabled)
            } else {
                bindingController.previousAlveVio.setImageResource(R.drawable.ic_previous_key_moment_disabled)
            }
        }
    }
}
