package app.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.browse.model.Language
import app.playback.ui.PlaybackFragment as PlayerFragment

// Shared listener: kind 0 targets the settings screen, any other kind the player screen.
class ToggleClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 turns language off on settings. Other kinds leave playback running and refresh
        // the overlay with true.
        when (kind) {
            0 -> (fragment as SettingsFragment).viewModel.selectLanguage(Language.OFF)
            else -> {
                val player = fragment as PlayerFragment
                player.playbackVm.updateOverlay(player.viewConfig.overlay.content, true)
            }
        }
    }
}
