package app.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.playback.ui.PlaybackFragment as PlayerFragment

// Shared listener: kind 0 targets the settings screen, any other kind the player screen.
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 requires a SettingsFragment and any other kind a PlayerFragment. The player
        // branch stops playback, then refreshes the overlay with false.
        when (kind) {
            0 -> (fragment as SettingsFragment).viewModel.setToggle(false)
            else -> {
                val player = fragment as PlayerFragment
                player.stopPlayback()
                player.playbackVm.updateOverlay(player.viewConfig.overlay.content, false)
            }
        }
    }
}
