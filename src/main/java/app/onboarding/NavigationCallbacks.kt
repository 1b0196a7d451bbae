package app.onboarding

/**
 * An interface for any UI elements that need to navigate back to the previous screen
 */
interface NavigationCallbacks {

    /**
     * Called when the user wants to go back to the previous page
     */
    fun onBack()

    /**
     * Called when the user wants to close out of the current page
     */
    fun onClose()
}
