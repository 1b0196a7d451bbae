/*
 * Turns each player state the view model emits into controller UI changes: the fragment observes
 * the view model's player state with this handler. A null state changes nothing. Otherwise it
 * toggles the buffering spinner and the ad and live controls, stamps the classification badge's
 * time window once playback is playing and ready, swaps the card content, and forces normal speed
 * during ads. It ends by reapplying the captions rule for the selected slot. The two extension
 * functions let the controller's ad and live flags be called like methods.
 */
package app.playback.ui

import androidx.compose.ui.platform.ViewCompositionStrategy as d3_2
import androidx.core.view.isVisible
import app.browse.model.MarkerModel
import app.player.playback2.AdBreakPositionFinder
import app.player.playback2.PlaybackController
import app.player.playback2.PlaybackSpeed
import app.playerview.PlayerViewHelper
import app.text.format.ViewUtils
import app.playback.state.PlayerState

/**
 * Implements player state change reference for player state changes
 *
 * @constructor
 *
 * @property receiver The fragment hosting the player
 */
class PlayerStateChangeReference(private val receiver: PlaybackFragment) :
    (PlayerState?) -> Unit {

    /**
     * Ensures the state passed is mapped to UI updates
     *
     * @param it The player state
     */
    override fun invoke(it: PlayerState?) {
        with(receiver.playerController) {
            if (it != null) {
                val uiState = viewModel.playbackUiState
                // A null ui state or ad state also skips this, so the spinner keeps its last
                // visibility.
                if (uiState?.adUiState?.skipCurrentAdGroup == false) {
                    // 2: buffering
                    receiver.binding21.videoProgressBar.isVisible = it.playbackState == 2
                }

                // During an ad the time bar, live button and settings are disabled, so no seeking
                // or tray opens mid-ad.
                receiver.bindingController2.exoProgress.isEnabled = isPlayingAd().not()
                receiver.bindingController2.exoCustomDuration.isVisible =
                    isPlayingAd().not() && isLive().not()
                receiver.bindingController2.exoCustomPosition.isVisible = isPlayingAd().not()
                receiver.bindingController2.exoCustomPositionSeparator.isVisible =
                    isPlayingAd().not() && isLive().not()
                // Needs a known positive duration; with no player attached the duration counts as
                // 0 and the label stays hidden.
                receiver.bindingController2.exoLive.isVisible =
                    isLive() && (receiver.binding21.playerView.player?.duration ?: 0L) > 0L
                // Reads the visibility set on the line above, so these two assignments must keep
                // their order.
                receiver.bindingController2.exoLiveTimeDivider.isVisible =
                    receiver.bindingController2.exoLive.isVisible && isPlayingAd().not()
                receiver.bindingController2.exoLive.isEnabled = isPlayingAd().not()
                receiver.bindingController2.exoSettings.isEnabled = isPlayingAd().not()

                // 1: idle, 4: ended
                if (it.playbackState == 1 ||
                    it.playbackState == 4
                ) {
                    PlayerViewHelper.onPlaybackStopped(
                        receiver.binding21.playerView
                    )
                }

                // 3: ready
                if (it.isPlaying && it.playbackState == 3) {
                    val helper = receiver.classificationHelper.value
                    val controller = receiver.playerController
                    // The position is adjusted through the ad break finder before it is turned
                    // into the marker window.
                    val position = helper.viewModel.adjustPosition(
                        controller.player?.currentPosition ?: 0L,
                        AdBreakPositionFinder(helper)
                    )
                    val config = helper.config
                    // The window spans from position plus the start offset to position plus the
                    // end offset: position 10000 with offsets 0 and 5000 gives 10000 to 15000,
                    // truncated to Int.
                    val marker = MarkerModel(
                        helper.classificationView.binding.classificationText.text.toString(),
                        (config.startOffset + position).toInt(),
                        (position + config.endOffset).toInt()
                    )
                    helper.viewModel.overlayVM.markerSource.postValue(marker)
                    with(
                        receiver.binding21.cardComposeView
                    ) {
                        // Disposing with the view tree lifecycle lets empty content clear the
                        // start card without leaking the composition.
                        setViewCompositionStrategy(d3_2.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {}
                    }
                }

                // show the end card once playback has ended
                if (it.playbackState == 4) {
                    ViewUtils.setComposeContent(
                        receiver.binding21.cardComposeView,
                        { EndCardContent(receiver, this) }
                    )
                }

                // The view model is told the player's paused flag.
                viewModel.updateControlsVisibility(it.isPaused)

                if (isLive()) {
                    // For live streams the key moments only count as in trailing range while no ad
                    // plays.
                    viewModel.miveVanVM.isInTrailingRange = isPlayingAd().not()
                    viewModel.miveVanVM.onMetaUpdatePosition()
                }

                // The fragment's speed handler observes this state, so an ad resets the speed
                // shown and applied.
                if (receiver.playerController.isPlayingAd()) {
                    // ads always play at normal speed
                    viewModel.overlayState.setValue(PlaybackSpeed.X1)
                }

                receiver.updateTracks()
            }
        }
    }
}

/** The controller's ad and live flags, in the call form the state handler uses. */
internal fun PlaybackController.isPlayingAd(): Boolean = isPlayingAd

internal fun PlaybackController.isLive(): Boolean = isLive

/**
 * The card once playback has ended. No end card is written in this program yet, so the ended
 * state only clears the start card.
 */
@androidx.compose.runtime.Composable
internal fun EndCardContent(fragment: PlaybackFragment, controller: PlaybackController) = Unit
