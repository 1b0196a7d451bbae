package app.settings

import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

/**
 * Opens the personal details URL in a custom tab. requireContext throws unless the
 * fragment is attached.
 */
class PersonalDetailsUrlAction(
    private val fragment: AccountSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            accountViewModel.run {
                rootNavigation.setToolbarColor(
                    url = ResourceStrings.getString(
                        fragment.requireContext(),
                        R.string.personal_details_url
                    )
                )
            }
        }
    }
}
