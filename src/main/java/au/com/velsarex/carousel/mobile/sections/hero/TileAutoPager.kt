package au.com.velsarex.carousel.mobile.sections.hero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.carousel.mobile.CyclicRecyclerView
import dq.g
import dq.i
import dq.k
import app.eldalor.a
import app.carousel2.TileAutoPagerTick
import kq.c
import lq.d
import app.ui2.CenteredSmoothScroller
import tp.f
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Attach to [RecyclerView], automatically pages through the list using provided [snapHelper]
 * with given [period].
 *
 * Will stop automatic scrolling when user starts interacting with the view.
 *
 * @see onScrollStateChanged
 */
internal class TileAutoPager(
    private val recyclerView: CyclicRecyclerView, private val snapHelper: a
) : RecyclerView.OnScrollListener(), LifecycleObserver {
    /**
     * Null disables paging; the setter rejects zero and negative durations.
     */
    private var period: Duration? = null
        set(value) {
            value.checkPeriod()
            field = value
        }

    private fun Duration?.checkPeriod() = require(this == null || this > Duration.ZERO) {
        "period must be a positive duration or null, was $this"
    }

    private var pagingDisposable: c<*>? = null

    /**
     * Dragging cancels the timer and idle restarts it, so the next page waits a full period after
     * the user lets go.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = when (newState) {
        RecyclerView.SCROLL_STATE_IDLE -> startPaging()
        RecyclerView.SCROLL_STATE_DRAGGING -> stopPaging()
        else -> Unit // Do nothing during settling.
    }

    /**
     * Scrolls to [position] using [CenteredSmoothScroller].
     * Does nothing if [position] is [RecyclerView.NO_POSITION].
     *
     * @param position The position to smooth scroll to.
     */
    fun smoothScrollTo(position: Int) {
        // NO_POSITION is ignored, and nothing scrolls while no layout manager is attached.
        if (position == RecyclerView.NO_POSITION) return
        CenteredSmoothScroller(recyclerView.context).apply { targetPosition = position }
            .let { recyclerView.layoutManager?.startSmoothScroll(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startPaging() {
        // Cancel any running timer first, so repeated calls (resume, then idle) never leave two
        // timers ticking.
        stopPaging()

        // Without a period no timer is scheduled.
        val periodMillis = period?.toMillis() ?: return
        val unit = TimeUnit.MILLISECONDS
        val scheduler = rq.a.a
        if (unit == null) throw NullPointerException("unit is null")
        if (scheduler == null) throw NullPointerException("scheduler is null")

        // Ticks every period; each tick is handled by TileAutoPagerTick.
        val interval = g(max(0L, periodMillis), max(0L, periodMillis), unit, scheduler)
        val source = k(interval)
        val mainScheduler = up.a.a()
        val bufferSize = f.a
        zp.b.c(bufferSize, "bufferSize")
        val ticks = i(source, mainScheduler, bufferSize)

        val onSubscribe = dq.f.INSTANCE
        if (onSubscribe == null) throw NullPointerException("onSubscribe is null")
        val subscriber = c(TileAutoPagerTick(this), onSubscribe)
        ticks.b(subscriber)
        // Kept so stopPaging can dispose this subscription.
        pagingDisposable = subscriber
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPaging() {
        pagingDisposable?.let { d.a(it) }
        pagingDisposable = null
    }

    init {
        // Starts with no period, so startPaging returns without scheduling anything.
        period = null
    }
}
