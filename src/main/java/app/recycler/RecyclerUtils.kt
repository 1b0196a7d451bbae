/*
 * Wraps two snap lookups for callers that name the holder: the position comes from the
 * findSnapPosition extension, and the view holder from the child view the helper snaps to.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.snap.findSnapPosition

/**
 * Looks up what a snap helper has snapped a list to.
 */
object RecyclerUtils {
    fun findSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int =
        snapHelper.findSnapPosition(recyclerView)

    fun findSnapViewHolder(snapHelper: SnapHelper, recyclerView: RecyclerView): RecyclerView.ViewHolder? {
        val layoutManager = recyclerView.layoutManager ?: return null
        // No layout manager or no snap view gives null.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return null
        return recyclerView.getChildViewHolder(snapView)
    }
}
