/*
 * Maps bottom-tab menu ids to OnboardingView calls, for example action_home to showHome. Any other
 * id is ignored, since the when has no else branch.
 */
package app.navigation2

import androidx.annotation.IdRes
import app.onboarding.OnboardingView
import app.onboarding.TabSelectionCallbacks
import au.com.velsarex.flash.R

class MainTabNavigator(
    private val mainNavigation: OnboardingView
) : TabSelectionCallbacks {

    override fun onTabSelected(@IdRes id: Int) {
        when (id) {
            R.id.action_categories -> mainNavigation.dismiss()
            R.id.action_home -> mainNavigation.showHome()
            R.id.action_channels -> mainNavigation.showSummary()
            R.id.action_watch_lists -> mainNavigation.showEmptyState()
        }
    }


}
