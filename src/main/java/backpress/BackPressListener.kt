package backpress

/**
 * Gets first refusal on the activity's back press; true when the press was handled.
 */
interface BackPressListener {
    fun handleBackPress(): Boolean
}
