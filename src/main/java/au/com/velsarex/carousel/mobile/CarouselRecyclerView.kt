package au.com.velsarex.carousel.mobile

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselSection
import app.carousel.internal.AdapterPostLambda
import app.carousel.internal.CarouselScrollListener
import app.carousel.internal.CarouselSectionAdapter
import app.carousel.internal.CommitScrollRunnable
import app.carousel2.HeroSectionItemDecoration
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselPrefetchEvent
import app.carousel5.CarouselScrollEvent
import app.carousel5.CarouselTabClickEvent
import io.reactivex.Observable

/**
 * RecyclerView that is used for mobiles which implements vertical tile layouts
 */
class CarouselRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Created with the view, so the scroll event stream is available before configure() and does
     * not depend on the adapter.
     */
    internal val scrollListener = CarouselScrollListener()

    init {
        setScrollingTouchSlop(TOUCH_SLOP_DEFAULT)
        layoutManager = LinearLayoutManager(context)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Sets the items to update the adapter with more control of the other callbacks
     * @param list set list
     */
    fun setItems(list: List<CarouselSection>) {
        val adapter = requireAdapter()
        val totalItems = adapter.currentList.size
        // Cleared first so the full-range removal below and the following diff are applied without
        // item animations.
        itemAnimator = null
        // Reports every current row as removed before the new list is diffed; on an empty current
        // list this is a zero-length range.
        adapter.notifyItemRangeRemoved(0, totalItems)
        submitList(list, AdapterPostLambda(adapter, this))
    }

    /**
     * Submits a new list to the adapter
     * @param list to submit to the new list
     * @param commitCallback invoked after the list has been committed (calculated diff)
     */
    fun submitList(list: List<CarouselSection>, commitCallback: () -> Unit = {}) {
        itemAnimator = null
        requireAdapter().submitList(list, CommitScrollRunnable(this, commitCallback))
    }

    /**
     * Configures the proper adapter. Needs the lifecycleOwner to be passed
     */
    inline fun configure(func: AdapterConfig.() -> Unit) {
        // Inside run, this is the AdapterConfig, which is handed to the adapter; a null
        // lifecycleOwner throws IllegalStateException before any adapter is set.
        AdapterConfig().apply(func).run {
            setAdapter(
                CarouselSectionAdapter(
                    lifecycleOwner ?: error(
                        "Property lifecycleOwner is needed for the adapter to be created correctly"
                    ),
                    this
                )
            )
            // Each call with the flag set adds another decoration; earlier ones are not removed.
            if (addItemDecoration) {
                addItemDecoration(HeroSectionItemDecoration(context))
            }
        }
    }

    /**
     * Throws an IllegalStateException if [CarouselRecyclerView.getAdapter] returns null
     */
    private fun requireAdapter(): CarouselSectionAdapter {
        return adapter ?: error("adapter is null. Did you forget to call configure()?")
    }

    /**
     * Throws until configure() has set an adapter, unlike the scroll stream below.
     */
    val prefetchEventObservable: Observable<CarouselPrefetchEvent>
        get() = requireAdapter().prefetchEvents

    val scrollEventObservable: Observable<CarouselScrollEvent> get() = scrollListener.scrollEvents

    override fun onDetachedFromWindow() {
        removeOnScrollListener(scrollListener)
        // Drops every scroll listener, including ones added by callers; nothing here re-adds them
        // on reattach.
        clearOnScrollListeners()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // A null adapter is rejected outside edit mode, so the view cannot be detached from its
        // adapter this way.
        if (adapter is CarouselSectionAdapter || isInEditMode) {
            super.setAdapter(adapter)
        } else {
            error("CarouselRecyclerView only works with CarouselAdapter.")
        }
    }

    override fun getAdapter(): CarouselSectionAdapter? {
        return super.getAdapter() as CarouselSectionAdapter?
    }

    /**
     * Called when the user presses on a item in the carousel.
     */
    fun setOnItemClickListener(listener: (ButtonClickEvent) -> Unit) {
        requireAdapter().onItemClickListener = listener
    }

    /**
     * Called when the user selects a tab item to scroll to it
     */
    fun setTabClickListener(listener: (CarouselTabClickEvent) -> Unit) {
        // Must be called after configure(); it replaces any earlier tab listener.
        requireAdapter().onScrollListener = listener
    }

    /**
     * Builder class holding the options used to create the adapter
     */
    inner class AdapterConfig {

        var lifecycleOwner: LifecycleOwner? = null

        // Whether a HeroSectionItemDecoration is added when configuring
        var addItemDecoration: Boolean = false
        var showTitles: Boolean = false
    }

    private companion object {
        /**
         * Scrolling touch slop constant, 1 being [RecyclerView.TOUCH_SLOP_PAGING]
         */
        const val TOUCH_SLOP_DEFAULT = 1
    }
}
