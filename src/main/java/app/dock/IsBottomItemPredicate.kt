/*
 * True only for a bottom navigation menu view; null gives false.
 */
package app.dock

import com.google.android.material.bottomnavigation.BottomNavigationMenuView as BottomItemView

object IsBottomItemPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is BottomItemView
}
