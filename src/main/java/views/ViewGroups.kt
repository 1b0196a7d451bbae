package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * The children of a view group, for callers that name the holder: ViewGroups.children(viewGroup).
 */
object ViewGroups {
    fun children(viewGroup: ViewGroup): Sequence<View> = viewGroup.children
}
