/*
 * Handles a tile click: for a tile showing a check icon it flips the preference's selection and
 * the icon's visibility first, then passes the preference to the view holder's click callback.
 */
package profile.onboarding

import android.view.View
import databinding.PreferenceTileBinding

class ChannelClickListener(
    private val profilePreference: ProfilePreferenceUiModel,
    private val binding: PreferenceTileBinding,
    private val viewHolder: PreferenceViewHolder,
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        if (profilePreference.showCheckIcon) {
            profilePreference.selected = !profilePreference.selected
            // INVISIBLE rather than GONE keeps the icon's space, so the tile layout doesn't shift
            // on toggle.
            binding.checkIcon.visibility =
                if (profilePreference.selected) View.VISIBLE else View.INVISIBLE
        }

        viewHolder.onClickListener.invoke(profilePreference)
    }
}
