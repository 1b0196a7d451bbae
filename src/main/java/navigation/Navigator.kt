package navigation

import app.onboarding.FragmentNavigator

/**
 * Holder of the link helper that OpenInternalUrlFunction calls.
 */
class Navigator {
    companion object {
        /**
         * Opens the link in a custom tab with the navigator's default toolbar colour.
         */
        fun navigateToLink(navigator: FragmentNavigator, url: String) {
            navigator.setToolbarColor(url = url)
        }
    }
}
