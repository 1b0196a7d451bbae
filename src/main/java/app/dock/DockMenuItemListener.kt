/*
 * Passes a reselected item to every listener in the owner's onNavigationItemReselectedListeners,
 * in list order. The owner is cast on each reselection, not at construction.
 */
package app.dock

import android.view.MenuItem
import au.com.velsarex.widgets.docknavigationview.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView as NavigationBar

// owner is the BottomNavigationView for reselection
class DockMenuItemListener(private val owner: Any) : NavigationBar.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        for (listener in (owner as BottomNavigationView).onNavigationItemReselectedListeners) {
            listener.invoke(item)
        }
    }
}
