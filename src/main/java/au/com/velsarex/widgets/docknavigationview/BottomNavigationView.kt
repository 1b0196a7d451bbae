/*
 * Subclass that keeps its own lists of selection and reselection callbacks. Its constructor
 * installs handler objects, each given this view, directly on the superclass. The overridden
 * public setters then only clear and refill the local lists, so the superclass keeps those
 * installed handlers.
 */
package au.com.velsarex.widgets.docknavigationview

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import app.dock.DockMenuItemListener
import app.player.control2.PlayerNavigationHandler
import com.google.android.material.bottomnavigation.BottomNavigationView as g_2

class BottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : g_2(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * This is the same list that onNavigationItemSelectedListeners returns, so callers can add to
     * it without going through the setter.
     */
    val selectedListeners = ArrayList<((MenuItem) -> Boolean)>()
    private val reselectedListeners = ArrayList<((MenuItem) -> Unit)>()

    val onNavigationItemSelectedListeners: ArrayList<(MenuItem) -> Boolean>
        get() = selectedListeners

    val onNavigationItemReselectedListeners: ArrayList<(MenuItem) -> Unit>
        get() = reselectedListeners

    init {
        // Calling super here bypasses the override below, which would only put the handler into
        // the local list.
        super.setOnNavigationItemSelectedListener(
            PlayerNavigationHandler(this)
        )
        super.setOnNavigationItemReselectedListener(
            DockMenuItemListener(this)
        )
    }

    /**
     * Replaces every reselection callback with this one listener. A null listener leaves the list
     * empty, and the superclass listener set in init is untouched.
     */
    override fun setOnNavigationItemReselectedListener(listener: g_2.OnNavigationItemReselectedListener?) {
        reselectedListeners.clear()
        listener?.let {
            reselectedListeners.add(it::onNavigationItemReselected)
        }
    }

    /**
     * Same rule as the reselection setter: the list is cleared first, so earlier additions are
     * dropped.
     */
    override fun setOnNavigationItemSelectedListener(listener: g_2.OnNavigationItemSelectedListener?) {
        selectedListeners.clear()
        listener?.let {
            selectedListeners.add(it::onNavigationItemSelected)
        }
    }
}
