package app.preferences

import profile.onboarding.ProfilePreferenceUiModel

/**
 * Action to consume the selected preferences.
 * @property owner The [ChannelPreferencesBaseFragment] that receives the list.
 */
class ListConsumer(
    private val owner: ChannelPreferencesBaseFragment
) : (List<ProfilePreferenceUiModel>?) -> Unit {
    override fun invoke(list: List<ProfilePreferenceUiModel>?) {
        // A null list throws NullPointerException, so callers must pass non-null.
        owner.onPreferencesChanged(list!!)
    }
}
