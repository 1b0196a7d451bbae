package app.dock

import navigation.BottomItemView

object IsBottomItemPredicate : (Any?) -> Boolean {
    /**
     * Subclasses also match, and null gives false.
     */
    override fun invoke(p1: Any?) = p1 is BottomItemView
}
