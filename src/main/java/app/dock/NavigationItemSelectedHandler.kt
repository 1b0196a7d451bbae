/*
 * Handles a dock item selection by first calling every registered selected-listener with the item.
 * It then moves the indicator, if one was given, to that item. It always returns true.
 */
package app.dock

import android.view.MenuItem
import au.com.velsarex.widgets.docknavigationview.BottomNavigationViewIndicator
import au.com.velsarex.widgets.docknavigationview.DockNavigationView

class NavigationItemSelectedHandler(
    private val navigationView: DockNavigationView,
    private val indicator: BottomNavigationViewIndicator?
) :
    Function1<MenuItem, Boolean> {

    override fun invoke(p1: MenuItem): Boolean {
        navigationView.onNavigationItemSelectedListeners.forEach { it.invoke(p1) }
        indicator?.moveToItem(p1, true)
        return true
    }
}
