/*
 * Builds the help-centre address by putting the given string into a formatted string resource,
 * then opens that address in an external browser.
 */
package app.home

import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainActivity
import deeplink.ExternalBrowserLauncher

internal class HelpCentreLinkHandler(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        val rateUsHelpCentreUrl = activity.getString(R.string.rate_us_help_centre_link, it)
        ExternalBrowserLauncher.open(activity, rateUsHelpCentreUrl)
    }
}
