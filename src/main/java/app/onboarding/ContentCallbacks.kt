package app.onboarding

import app.navigation.VideoNavigationDestination

/**
 * An interface for any UI elements that can navigate to content
 */
interface ContentCallbacks {

    /**
     * Called when content was loaded
     *
     * @param destination - the [VideoNavigationDestination] that was loaded
     */
    fun onContentLoaded(destination: VideoNavigationDestination)
}
