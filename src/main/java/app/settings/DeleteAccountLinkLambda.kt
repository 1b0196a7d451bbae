/*
 * Opens the delete-account address, read from a string resource, through the help screen's view
 * model.
 */
package app.settings

import au.com.velsarex.flash.R

/**
 * Opens the delete-account link.
 */
class DeleteAccountLinkLambda(private val fragment: HelpSupportFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.run { viewModel.openUrl(getString(R.string.help_support_delete_account_link)) }
    }
}
