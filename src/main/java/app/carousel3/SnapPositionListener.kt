/*
 * Reports each change in the position a SnapHelper would snap to, checked on every scroll
 * callback, to a ChangeListener with the old and new positions.
 */
package app.carousel3

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.snap.findSnapPosition

/**
 * Calls [changeListener] whenever the position [snapHelper] snaps to changes while the list
 * scrolls.
 */
class SnapPositionListener(
    private val snapHelper: SnapHelper,
    private val changeListener: ChangeListener
) : RecyclerView.OnScrollListener() {

    /**
     * Stays NO_POSITION until the first scroll, so the first call passes it as previousIndex.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = snapHelper.findSnapPosition(recyclerView)
        if (position != snapPosition) {
            // Kept before the overwrite so the listener gets the old value.
            val previous = snapPosition
            snapPosition = position
            changeListener.onTileSelected(previous, position)
        }
    }
}
