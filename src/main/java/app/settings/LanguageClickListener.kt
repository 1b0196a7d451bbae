/*
 * Click listener that either selects English in settings, or pauses the player and updates its
 * overlay.
 */
package app.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.browse.model.Language
import app.playback.ui.PlaybackFragment as PlayerFragment

// Shared listener: kind 0 targets the settings screen, any other kind the player screen.
class LanguageClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The cast requires kind 0 to be paired with a SettingsFragment; otherwise a
            // ClassCastException is thrown at click time.
            0 -> (fragment as SettingsFragment).viewModel.selectLanguage(Language.ENGLISH)
            else -> {
                val player = fragment as PlayerFragment
                // Playback is paused first, then the current overlay content is passed back with
                // the flag false.
                player.pausePlayback()
                player.playbackVm.updateOverlay(player.viewConfig.overlay.content, false)
            }
        }
    }
}
