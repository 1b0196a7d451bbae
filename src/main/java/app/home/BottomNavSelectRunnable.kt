package app.home

import au.com.velsarex.mobile.MainFragment

/**
 * Selects the dock item for a child screen that is already shown, once the dock has been laid out.
 */
class BottomNavSelectRunnable(private val host: MainFragment, private val menuItemId: Int) : Runnable {
    override fun run() {
        host.dockNavigation().bottomNavigationView.selectedItemId = menuItemId
    }
}
