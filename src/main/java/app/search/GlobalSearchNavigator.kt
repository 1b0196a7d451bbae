package app.search

import app.onboarding.OnboardingView

/**
 * Opens the search screen from a top bar's search action.
 */
object GlobalSearchNavigator {

    /**
     * The main navigation's setTitle with no query opens the search sheet empty.
     */
    fun announceGlobalSearch(mainNavigation: OnboardingView) {
        mainNavigation.setTitle()
    }
}
