/*
 * One untyped target serves two unrelated callbacks: a bottom-navigation reselection goes to each
 * of the dock view's selected listeners, and as a player listener event it reports changed track
 * selection parameters.
 */
package app.ui3

import android.view.MenuItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.ListenerSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import au.com.velsarex.widgets.docknavigationview.DockNavigationView

/**
 * target's type depends on the method called: DockNavigationView or TrackSelectionParameters.
 */
class DockMenuHandler(val target: Any) : BottomNavigationView.OnNavigationItemReselectedListener, ListenerSet.Event<Player.Listener> {

    override fun onNavigationItemReselected(item: MenuItem) {
        val dockNavigationView = target as DockNavigationView
        // A reselected item is passed unchanged to every listener in selectedListeners, in list
        // order.
        for (listener in dockNavigationView.selectedListeners) {
            listener.invoke(item)
        }
    }

    override fun invoke(listener: Player.Listener) {
        // Throws ClassCastException if this handler was built around anything other than
        // TrackSelectionParameters.
        listener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
    }
}
