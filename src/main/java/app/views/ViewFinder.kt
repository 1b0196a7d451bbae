package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the direct children of rootView and their descendants, as generated
 * view bindings do. Null when rootView is no ViewGroup or no child holds the id.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    /**
     * The name the carousel tile binding calls [findChildViewById] by.
     */
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = findChildViewById(rootView, id)
}
