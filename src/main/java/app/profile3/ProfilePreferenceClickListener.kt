/*
 * Forwards a click on a favourites tile to the holder's callback with the preference bound to this
 * listener.
 */
package app.profile3

import android.view.View
import profile.onboarding.ProfilePreferenceUiModel

class ProfilePreferenceClickListener(private val holder: ProfileViewHolder, private val profilePreference: ProfilePreferenceUiModel) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClickListener(profilePreference)
    }
}
