package app.onboarding

import androidx.annotation.IdRes

/**
 * Called with the id of the dock item the user selects.
 */
interface TabSelectionCallbacks {
    fun onTabSelected(@IdRes navigationItem: Int)
}
