/*
 * Routes a back click by an integer type: 0 sends it to a content detail screen's view model, and
 * any other value sends it to a playback screen's player view and controller.
 */
package app.ui.page

import android.view.View
import androidx.fragment.app.Fragment
import app.player.onBackPressed
import app.playback.ui.PlaybackFragment

class BackClickListener(private val fragment: Fragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches cast the fragment without checking, so a type that doesn't match the
        // fragment's class throws ClassCastException.
        when (type) {
            0 -> (fragment as ContentDetailFragment).viewModel.navigateBack()
            else -> {
                val playbackFragment = fragment as PlaybackFragment
                onBackPressed(playbackFragment.binding.playerView)
                val playbackController = playbackFragment.playbackController
                // The controller is made active only when it is enabled but not already active.
                if (playbackController.state().isEnabled && !playbackController.state().isActive) {
                    playbackController.setActive(true)
                }
            }
        }
    }
}
