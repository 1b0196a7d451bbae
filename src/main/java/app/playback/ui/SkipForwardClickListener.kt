package app.playback.ui

import android.view.View
import app.browse.model.AnalyticsModel
import kotlin.math.min

class SkipForwardClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            // Hides the controls and resets the seek view before seeking.
            hideControlsIfAttached()
            binding.autoHideForwardRewindButtons.lastInteractionTime = 0
            playerController.run {
                // The seek needs a player, but the SkipForward analytics event is sent either way.
                if (player != null) {
                    seekTo(
                        min(
                            position + 15000,
                            duration
                        )
                    )
                }
            }

            playbackVm.analytics.callback?.handle(AnalyticsModel.SkipForward)
        }
    }
}
