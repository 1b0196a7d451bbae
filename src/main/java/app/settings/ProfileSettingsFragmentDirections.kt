package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import au.com.velsarex.flash.R

/**
 * Navigation actions out of [ProfileSettingsFragment], in the form of the safe-args generated
 * directions class.
 */
class ProfileSettingsFragmentDirections private constructor() {
    companion object {
        fun actionProfileSettingsFragmentToMyProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_myProfileFragment)
    }
}
