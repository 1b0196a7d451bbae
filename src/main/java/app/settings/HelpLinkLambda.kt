/*
 * Opens the help centre address from a string resource through the help screen's view model.
 */
package app.settings

import au.com.velsarex.flash.R

/**
 * Opens the help centre link.
 */
class HelpLinkLambda(private val fragment: HelpSupportFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.run { viewModel.openUrl(getString(R.string.help_centre_link)) }
    }
}
