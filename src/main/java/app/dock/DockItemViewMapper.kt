package app.dock

import navigation.DockItemView
import views.ViewGroups

object DockItemViewMapper : Function1<Any?, Any?> {
    /**
     * The cast is unchecked, so filter with IsDockItemPredicate first; other input throws.
     */
    override fun invoke(p1: Any?) = ViewGroups.children(p1 as DockItemView)
}
