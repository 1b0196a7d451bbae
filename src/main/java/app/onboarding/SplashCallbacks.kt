package app.onboarding

import au.com.velsarex.mobile.SplashActivity

/**
 * An interface for any UI elements that can launch the [SplashActivity].
 */
interface SplashCallbacks {

    /**
     * Called to launch the splash screen.
     *
     * @param activity - the [SplashActivity]
     * @param showSplashVideo - whether to show the splash video
     */
    fun onLaunch(
        activity: SplashActivity,
        showSplashVideo: Boolean
    )

    /**
     * Called when there's a message to show
     *
     * @param message - the message
     */
    fun onMessage(message: String)
}
