package app.dock

import navigation.DockItemView

object IsDockItemPredicate : (Any?) -> Boolean {
    /**
     * Subclasses also match, and null gives false.
     */
    override fun invoke(p1: Any?) = p1 is DockItemView
}
