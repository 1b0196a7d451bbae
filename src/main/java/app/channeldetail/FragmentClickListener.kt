/*
 * A single click listener serves two fragments, chosen by kind. 0 casts to ChannelDetailFragment
 * and navigates back; any other value casts to PlaybackFragment, shows its controls and rewinds 15
 * seconds. The fragment must match the kind, or the cast throws ClassCastException.
 */
package app.channeldetail

import android.view.View
import androidx.fragment.app.Fragment
import app.playback.ui.PlaybackFragment
import app.browse.model.AnalyticsModel as PlaybackEvent
import java.util.concurrent.TimeUnit
import kotlin.math.max

class FragmentClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment as ChannelDetailFragment).let {
                    it.viewModel.navigateBack()
                }
            }

            else -> {
                (fragment as PlaybackFragment).apply {
                    showControlsIfAttached()
                    // The last interaction time is reset to 0L right after the controls are shown.
                    binding.autoHideForwardRewindButtons.lastInteractionTime = 0L
                    val controller = playerController
                    if (controller.player != null) {
                        // For example, a position of 10,000 ms gives -5,000, which is clamped to
                        // 0, while 60,000 ms gives 45,000. Without a player no seek happens, but
                        // the Rewind analytics event below is still sent.
                        val newPosition = controller.position - TimeUnit.SECONDS.toMillis(15)
                        controller.seekTo(max(0L, newPosition))
                    }
                    playbackVm.playerAnalytics.model?.handle(PlaybackEvent.Rewind)
                }
            }
        }
    }
}
