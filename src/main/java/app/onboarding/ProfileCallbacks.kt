package app.onboarding

import app.navigation.ContentNavigationDestination

/**
 * An interface for callbacks that report the outcome of a profile flow
 */
interface ProfileCallbacks {

    /**
     * Called when the flow is cancelled.
     */
    fun onCancel()

    /**
     * Called with the result of the flow.
     *
     * @param destination - the [ContentNavigationDestination] that should now be loaded
     */
    fun onResult(destination: ContentNavigationDestination)
}
