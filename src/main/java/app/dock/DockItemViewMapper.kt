/*
 * Yields a bottom navigation item view's children; other arguments, null included, throw at the
 * cast.
 */
package app.dock

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView as DockItemView
import views.ViewGroups

object DockItemViewMapper : Function1<Any?, Sequence<View>> {
    override fun invoke(p1: Any?) = ViewGroups.children(p1 as DockItemView)
}
