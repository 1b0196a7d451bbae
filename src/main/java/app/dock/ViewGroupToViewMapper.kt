/*
 * Yields a ViewGroup's children as a sequence; other arguments throw at the cast.
 */
package app.dock

import android.view.View
import android.view.ViewGroup
import views.ViewGroups

object ViewGroupToViewMapper : Function1<Any?, Sequence<View>> {
    override fun invoke(p1: Any?) = ViewGroups.children(p1 as ViewGroup)
}
