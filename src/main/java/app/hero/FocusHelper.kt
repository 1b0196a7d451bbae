package app.hero

import android.view.View
import android.view.ViewGroup

/**
 * Focus checks for views inside a hero tile.
 */
object FocusHelper {
    /**
     * True when [view] can take focus and is shown inside [root].
     */
    fun isFocusableView(view: View, root: ViewGroup): Boolean =
        view.isFocusable && view.isShown && isDescendant(view, root)

    private fun isDescendant(view: View, root: ViewGroup): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
