package app.view.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import au.com.velsarex.flash.R
import kotlin.sequences.sequence

object PoolingContainerUtils {
    /**
     * Retrieves the [PoolingContainerListenerHolder] from [view]'s tag or creates it and attaches it to
     * the [view] and returns it.
     */
    @JvmStatic
    fun getOrCreateListenerHolder(view: View): PoolingContainerListenerHolder {
        // A view with no holder in this tag slot yields null, so one is created.
        val holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
        return holder ?: PoolingContainerListenerHolder().also {
            view.setTag(
                R.id.pooling_container_listener_holder_tag,
                it
            )
        }
    }

    /**
     * Notifies the listeners of every view in the tree of [view], each holder's listeners
     * from last to first.
     */
    @JvmStatic
    fun dispatchPoolingContainerDetach(view: View) {
        // Descendants are yielded before the root, so the root's listeners run last.
        val sequence = sequence<View> {
            if (view is ViewGroup) {
                yieldAll(
                    view.descendants
                )
            }
            yield(view)
        }
        for (v in sequence) {
            // A view without a holder gets an empty one attached here, so every visited view ends
            // up tagged.
            val holder = getOrCreateListenerHolder(v)
            for (index in holder.listeners.lastIndex downTo 0) {
                holder.listeners[index].onRelease()
            }
        }
    }
}
