/*
 * Puts the fragment into its loading state, then saves the captured preferences under its
 * navigation flow. The save runs only when a flow is set, and its completion callback clears the
 * loading state.
 */
package app.preferences

import android.view.View
import profile.onboarding.ProfilePreferenceUiModel

class ConfirmClickListener(
    private val fragment: ChannelPreferencesFragment,
    private val preferences: List<ProfilePreferenceUiModel>
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.setLoading(true)

        fragment.navigationFlow?.let {
            fragment.channelViewModel.save(preferences, it) {
                fragment.setLoading(false)
            }
        }
    }
}
