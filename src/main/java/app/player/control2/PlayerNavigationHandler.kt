/*
 * Passes the selected item to every listener of the owner's BottomNavigationView; all listeners
 * run, and selection succeeds only if all return true (an empty list gives true).
 */
package app.player.control2

import android.view.MenuItem

import au.com.velsarex.widgets.docknavigationview.BottomNavigationView

class PlayerNavigationHandler(private val owner: Any) : com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return (owner as BottomNavigationView).selectedListeners.map { it.invoke(item) }
            .all { it }
    }
}
