/*
 * Builds a contact-us e-mail from string resources and hands the address, subject and body to the
 * help screen's view model when invoked.
 */
package app.settings

import android.os.Build
import au.com.velsarex.flash.R

/**
 * Starts a contact-us e-mail that includes the app version and device details.
 */
class ContactUsLambda(private val fragment: HelpSupportFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.run {
            // The body resource is filled with four arguments in this order: the literal version
            // text, device manufacturer, model and OS release, so reordering them changes which
            // placeholder each fills.
            viewModel.onContactUsClicked(
                to = getString(R.string.help_support_contact_us_email),
                subject = getString(R.string.help_support_contact_us_subject),
                body = getString(
                    R.string.help_support_contact_us_body,
                    "3.1.0",
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                )
            )
        }
    }
}
