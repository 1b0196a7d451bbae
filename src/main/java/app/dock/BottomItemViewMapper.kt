package app.dock

import navigation.BottomItemView
import views.ViewGroups

object BottomItemViewMapper : Function1<Any?, Any?> {
    /**
     * The cast is unchecked, so filter with IsBottomItemPredicate first; other input throws.
     */
    override fun invoke(p1: Any?): Any = ViewGroups.children(p1 as BottomItemView)
}
