/*
 * Advances a RecyclerView one tile at a time on a timer, smooth-scrolling on each tick to the item
 * after the first fully visible one. As a scroll listener it stops the timer while the user drags
 * and restarts it once scrolling settles. startPaging and stopPaging are also annotated for the
 * ON_RESUME and ON_STOP events, and a period of -1 leaves paging off.
 */
package au.com.velsarex.widgets.carousel.sections.hero

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.widgets.extensions.SnapSmoothScroller
import java.util.concurrent.TimeUnit
import o.p.e
import o.p.h
import o.p.r_2
import o.u.b.a0
import r.b.l
import r.b.z.a.a

class TileAutoPager(private val recyclerView: RecyclerView,
                    private val snapHelper: a0,
                    var period: Long = -1,
                    private val timeUnit: TimeUnit = TimeUnit.SECONDS) : RecyclerView.OnScrollListener(), h {

    /**
     * Subscription of the running timer; null while paging is stopped.
     */
    private var pagingTimer: r.b.a0.b? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // This also fires when an automatic snap finishes, which restarts the timer so each
            // tile gets a full period.
            RecyclerView.SCROLL_STATE_IDLE -> startPaging()
            RecyclerView.SCROLL_STATE_DRAGGING -> stopPaging()
        }
    }

    fun snapToPosition(targetPosition: Int) {
        // Ignores NO_POSITION, so no scroller starts without a real target.
        if (targetPosition == RecyclerView.NO_POSITION) return
        val smoothScroller = SnapSmoothScroller(recyclerView, recyclerView.context)
        smoothScroller.targetPosition = targetPosition
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    @r_2(e.a.ON_RESUME)
    fun startPaging() {
        // -1 is the default and means auto paging is disabled.
        if (period == -1L) return

        // Disposes any running timer first, so resume and idle callbacks never leave two timers
        // ticking.
        stopPaging()
        // The first tick comes after one period, then one every period; for example, period 5 in
        // seconds ticks at 5 s, 10 s, 15 s.
        pagingTimer = l.interval(period, period, timeUnit, r.b.i0.a.d_3)
                .observeOn(a.a())
                .subscribe {
                    // Moves on to the tile after the one currently shown
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return@subscribe
                    val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // If no item is fully visible, as in mid-scroll, this tick is skipped.
                    if (currentPosition != RecyclerView.NO_POSITION) snapToPosition(currentPosition + 1)
                }
    }

    @r_2(e.a.ON_STOP)
    fun stopPaging() {
        pagingTimer?.dispose()
        pagingTimer = null
    }

}
