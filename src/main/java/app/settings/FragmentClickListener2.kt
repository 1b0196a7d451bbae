package app.settings

import android.view.View
import androidx.fragment.app.Fragment
import ud.MultiPlaybackFragment

/**
 * Shared [View.OnClickListener] selected by [kind]:
 *
 * - `0`: restores the current profile through the view model of the [ProfileSettingsFragment].
 * - any other value: removes the overlay through the view model of the [MultiPlaybackFragment].
 *
 * @property fragment The fragment containing the listener
 * @property kind Selects which action the click performs
 */
class FragmentClickListener2(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 takes the playback path; the fragment must match its kind, or the
        // cast throws on click.
        when (kind) {
            0 -> (fragment as ProfileSettingsFragment).viewModel.handleRestoreCurrentProfile()
            else -> (fragment as MultiPlaybackFragment).viewModel.removeOverlay()
        }
    }
}
