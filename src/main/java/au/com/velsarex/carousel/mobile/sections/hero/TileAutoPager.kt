/*
 * Advances a cyclic RecyclerView on a timer: a positive period starts a repeating tick, delivered
 * on the Android main thread and handled by TileAutoPagerTick. Paging starts on ON_RESUME and
 * whenever scrolling becomes idle, and stops on ON_STOP or when the user starts dragging. Each
 * start cancels the previous subscription first, so at most one tick stream runs at a time.
 */
package au.com.velsarex.carousel.mobile.sections.hero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.carousel.mobile.CyclicRecyclerView
import io.reactivex.internal.operators.flowable.FlowableInterval as g
import io.reactivex.internal.operators.flowable.FlowableObserveOn as i
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop as k
import app.eldalor.EldaLorSnapHelper as a
import app.carousel2.TileAutoPagerTick
import io.reactivex.internal.subscribers.LambdaSubscriber as c
import io.reactivex.internal.subscriptions.SubscriptionHelper as d
import app.ui2.CenteredSmoothScroller
import io.reactivex.Flowable as f
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers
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
class TileAutoPager(
    val recyclerView: CyclicRecyclerView, val snapHelper: a
) : RecyclerView.OnScrollListener(), LifecycleObserver {
    /**
     * Setting a new value does not restart a running stream; it takes effect at the next
     * startPaging.
     */
    var period: Duration? = null
        set(value) {
            value.checkPeriod()
            field = value
        }

    /**
     * A zero or negative duration throws IllegalArgumentException; null is allowed and means no
     * automatic paging.
     */
    private fun Duration?.checkPeriod() = require(this == null || this > Duration.ZERO) {
        "period must be a positive duration or null, was $this"
    }

    /**
     * Held so that stopPaging can cancel the current tick stream; it is null when none is running.
     */
    private var pagingDisposable: c<*>? = null

    /**
     * Settling is ignored, so a fling or programmatic scroll neither restarts nor stops paging.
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
        if (position == RecyclerView.NO_POSITION) return
        // Nothing happens if the RecyclerView has no layout manager.
        CenteredSmoothScroller(recyclerView.context).apply { targetPosition = position }
            .let { recyclerView.layoutManager?.startSmoothScroll(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startPaging() {
        stopPaging()

        // With a null period this returns after cancelling, so a null period also stops paging.
        // toMillis truncates, so a period under one millisecond gives 0.
        val periodMillis = period?.toMillis() ?: return
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        if (unit == null) throw NullPointerException("unit is null")
        if (scheduler == null) throw NullPointerException("scheduler is null")

        // Ticks every period; each tick is handled by TileAutoPagerTick.
        val interval = g(max(0L, periodMillis), max(0L, periodMillis), unit, scheduler)
        // Ticks that arrive while downstream has no outstanding request are dropped instead of
        // queued.
        val source = k(interval)
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = f.bufferSize()
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // Moves delivery onto the main thread, where scrolling views is allowed.
        val ticks = i(source, mainScheduler, false, bufferSize)

        // Requests an unbounded number of ticks on subscribe.
        val onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE
        if (onSubscribe == null) throw NullPointerException("onSubscribe is null")
        val subscriber = c(TileAutoPagerTick(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, onSubscribe)
        ticks.subscribe(subscriber)
        pagingDisposable = subscriber
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPaging() {
        pagingDisposable?.let { d.cancel(it) }
        pagingDisposable = null
    }

    init {
        // Runs the setter's check on the initial value.
        period = null
    }
}
