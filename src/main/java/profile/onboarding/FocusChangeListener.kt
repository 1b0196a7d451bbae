/*
 * Rebinds the tile on every focus change, so bindTile can switch between the focused and plain
 * image.
 */
package profile.onboarding

import android.view.View

class FocusChangeListener(
    private val viewHolder: PreferenceViewHolder,
    private val profilePreference: ProfilePreferenceUiModel,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        viewHolder.bindTile(profilePreference, hasFocus)
    }
}
