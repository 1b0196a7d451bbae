/*
 * Handles profile-selection callbacks by opening dialogs through the root navigator: login on
 * start, and a ProfileFragment with no path when a profile is chosen.
 */
package app.navigation2

import app.login.LoginFragment
import app.onboarding.FragmentNavigator
import app.onboarding.ProfileSelectionCallbacks
import app.settings.ProfileFragment
import au.com.velsarex.network.model.Profile

class ProfileNavigator(
    private val rootNavigator: FragmentNavigator
) : ProfileSelectionCallbacks {

    override fun onStart() {
        rootNavigator.showDialog(LoginFragment())
    }

    override fun onProfileSelected(profile: Profile, clearBackStack: Boolean) {
        // Clearing runs before the dialog is shown. With RootNavigator, every back stack entry is
        // popped at once, so the dialog does not sit above earlier screens.
        if (clearBackStack) {
            rootNavigator.clearBackStack()
        }
        ProfileFragment.newInstance(
            path = null,
            profile = profile
        ).let(rootNavigator::showDialog)
    }


}
