/*
 * Navigation requests a screen makes to the host that implements it: one method per destination,
 * plus going back.
 */
package app.onboarding

import au.com.velsarex.network.model.Profile

interface MyProductNavigation {

    fun showSettings()

    fun showAbout()

    fun showProfile(profile: Profile)

    fun showAccountSettings()

    fun goBack()

    fun showHelpSupport()
}
