/*
 * True only for a bottom navigation item view; null gives false.
 */
package app.dock

import com.google.android.material.bottomnavigation.BottomNavigationItemView as DockItemView

object IsDockItemPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is DockItemView
}
