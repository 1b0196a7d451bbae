package app.dock

import ak.h_2
import ak.i_2
import android.view.MenuItem
import au.com.velsarex.widgets.docknavigationview.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import `in`.s0_2
import navigation.NavigationBar

// owner is the BottomNavigationView for reselection, or the topic String for the messaging continuation
class DockMenuItemListener(private val owner: Any) : NavigationBar.OnNavigationItemReselectedListener, h_2<s0_2, Void> {
    override fun onNavigationItemReselected(item: MenuItem) {
        // This cast fails when owner is the topic String; each instance serves only one of its two
        // roles.
        for (listener in (owner as BottomNavigationView).onNavigationItemReselectedListeners) {
            listener.invoke(item)
        }
    }

    /**
     * Uses owner as the topic; the cast fails if owner is the BottomNavigationView.
     */
    override fun f(subscriber: s0_2?): i_2<Void> = FirebaseMessaging.i(owner as String, subscriber)
}
