/*
 * Clears the helper's hasSnapView when a fling starts settling, so a later idle state reflects
 * only the snap view found after that point.
 */
package app.eldalor

import androidx.recyclerview.widget.RecyclerView

internal class ScrollStateListener constructor(private val helper: EldaLorSnapHelper) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            helper.hasSnapView = false
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (helper.hasSnapView) {
                // Snap finished on a view; no callback is attached.
            }
        }
    }
}
