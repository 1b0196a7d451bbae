package app.ui3

import android.view.MenuItem
import au.com.velsarex.widgets.docknavigationview.DockNavigationView

/**
 * target's type depends on the method called: DockNavigationView, bi.k_2 or m4.z0_2.
 */
class DockMenuHandler(val target: Any) : hk.g_2.b_2, di.b_2.a_2<Any?>, p4.m_2.a_2<m4.o0_2.c_2> {

    override fun a(item: MenuItem) {
        val dockNavigationView = target as DockNavigationView
        // Every selected listener gets the same item, in list order.
        for (listener in dockNavigationView.selectedListeners) {
            listener.invoke(item)
        }
    }

    override fun execute(): Any? {
        (target as bi.k_2).i.c()
        return null
    }

    override fun invoke(listener: m4.o0_2.c_2) {
        listener.m0(target as m4.z0_2)
    }
}
