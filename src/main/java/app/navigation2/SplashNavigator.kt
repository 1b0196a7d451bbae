/*
 * Handles splash callbacks. A message url goes to the root navigator's setSubtitle, and launch
 * starts MainActivity with the switch-profiles flag, then closes the splash.
 */
package app.navigation2

import android.content.Intent
import app.onboarding.FragmentNavigator
import app.onboarding.SplashCallbacks
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.mobile.SplashActivity

class SplashNavigator(
    private val rootNavigation: FragmentNavigator
) : SplashCallbacks {

    override fun onMessage(url: String) {
        rootNavigation.setSubtitle(url)
    }

    override fun onLaunch(source: SplashActivity, switchProfiles: Boolean) {
        Intent(source, MainActivity::class.java).let {
            it.putExtra("extra_switch_profiles", switchProfiles)
            source.startActivity(it)
        }
        source.finish()
        // Called right after finish, this replaces the default activity transition with a fade.
        source.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


}
