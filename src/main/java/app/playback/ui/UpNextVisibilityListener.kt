package app.playback.ui

import androidx.core.view.isVisible
import app.player.extensions.showPlayerControls
import app.player.helper.PlayerViewHelper
import app.player.playback2.UpNextState
import app.player.playback2.UpNextStateListener

/**
 * Keeps the player chrome in step with the up-next overlay.
 */
class UpNextVisibilityListener(private val fragment: PlaybackFragment) : UpNextStateListener {
    override fun onUpNextStateChanged(upNextState: UpNextState) {
        fragment.apply {
            // Cancelling both animators stops a running fade from making the classification view
            // visible again after it is hidden here.
            if (upNextState == UpNextState.UP_NEXT_SHOWN) {
                binding.playerView.showPlayerControls()
                binding.classificationView.run {
                    isVisible = false
                    alpha = 0f
                    showAnimator?.cancel()
                    hideAnimator?.cancel()
                }
            }

            // Audio settings and related videos show only while up next is hidden. Related videos
            // also need canShowMiveVanPanel.
            bindingController.topControlContainer.binding.exoAudioSettings.isVisible =
                upNextState == UpNextState.UP_NEXT_HIDDEN
            bindingController.exoRelatedVideosBtn.isVisible =
                (upNextState == UpNextState.UP_NEXT_HIDDEN && PlayerViewHelper.canShowMiveVanPanel(
                    fragment.requireContext()
                ))
        }
    }
}
