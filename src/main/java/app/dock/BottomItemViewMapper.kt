/*
 * Yields a bottom navigation menu view's children as a sequence; any other argument, null
 * included, throws at the cast.
 */
package app.dock

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationMenuView as BottomItemView
import views.ViewGroups

object BottomItemViewMapper : Function1<Any?, Sequence<View>> {
    override fun invoke(p1: Any?): Sequence<View> = ViewGroups.children(p1 as BottomItemView)
}
