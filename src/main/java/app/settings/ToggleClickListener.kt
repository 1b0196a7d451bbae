package app.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.browse.model.Language
import player.PlayerFragment

// Shared listener: kind 0 targets the settings screen, any other kind the player screen.
class ToggleClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 turns language off on settings. Other kinds leave playback running and refresh
        // the overlay with true.
        when (kind) {
            0 -> (fragment as SettingsFragment).viewModel.selectLanguage(Language.OFF)
            else -> {
                val player = fragment as PlayerFragment
                player.getPlaybackVm().updateOverlay(player.viewConfig.overlay.content, true)
            }
        }
    }
}
