/*
 * Shows the login fragment's error panel with the inactive-subscription title, message and button
 * text, each read through ResourceStrings, and makes the button run a LoadBaseUrlAction built on
 * the same fragment.
 */
package app.login

import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

class InactiveSubscriptionHandler (private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this must run while it is.
        fragment.showError(
            ResourceStrings.getString(
                fragment.requireContext(),
                R.string.error_inactive_subscription_title
            ),
            ResourceStrings.getString(
                fragment.requireContext(),
                R.string.error_inactive_subscription_message
            ),
            ResourceStrings.getString(
                fragment.requireContext(),
                R.string.error_inactive_subscription_button_text
            ),
            LoadBaseUrlAction(fragment)
        )
    }
}
