/*
 * Wraps a cyclic horizontal list for carousel items that accepts only a CarouselAdapter. Callers
 * run configure first: it builds the adapter from a CarouselBuilder and adds the optional
 * indicator listener and divider. submitItems, the click setters and submitItemsWithAnimation all
 * depend on that adapter and call checkAdapter before using it. After each list commit,
 * submitItems reports a zero-delta scroll through scrollListener.
 */
package au.com.velsarex.widgets.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.widgets.carousel.sections.CarouselItem
import au.com.velsarex.widgets.carousel.sections.decoration.CarouselItemDecoration

class CarouselRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    CyclicRecyclerView(context, attrs, 0) {

    val scrollListener = CarouselScrollListener(this)

    /**
     * Casts on every read, so it throws when the adapter is null or of another type.
     */
    private val carouselAdapter: CarouselAdapter
        get() = adapter as CarouselAdapter

    init {
        // Paging slop needs a longer drag before a touch counts as a scroll.
        setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With both clips off, items may draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    val prefetchEventObservable: r.b.l<PrefetchEvent>
        get() = carouselAdapter.prefetchEvents

    val scrollEventObservable: r.b.l<ScrollEvent>
        get() = scrollListener.scrollEvents

    fun submitItems(list: List<CarouselItem>, commitCallback: () -> Unit = {}) {
        checkAdapter()
        // Read before submitList, so the callback sees the size of the previous list rather than
        // the new one.
        val itemsCount = carouselAdapter.currentList.size
        val innerCallback = Runnable {
            // Only scroll to the beginning if there were no items yet and scrollOnCommit is on
            if (itemsCount == 0 && carouselAdapter.scrollOnCommit) {
                // configure sets scrollOnCommit to false, so adapters it builds skip this reset
                // unless the flag is later turned on.
                scrollToCyclicPosition(0)
            }
            // Provide an initial scroll event
            scrollListener.onScrolled(this, 0, 0)

            commitCallback()
        }
        carouselAdapter.submitList(list, innerCallback)
    }

    override fun onDetachedFromWindow() {
        // Clears every scroll listener, including the indicator listener that configure added;
        // this class does not add them back on reattach.
        scrollListener.removeFromRecyclerView()
        clearOnScrollListeners()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (!isInEditMode) {
            // A null adapter also fails this check outside the layout editor; once it passes, the
            // CyclicRecyclerView override runs its own check.
            check(adapter is CarouselAdapter) { "${this::class.java.simpleName} only works with CarouselAdapter." }
        }

        super.setAdapter(adapter)
    }

    fun setOnItemClickListener(listener: (CarouselClickEvent) -> Unit) {
        checkAdapter()
        carouselAdapter.itemClickListener = listener
    }

    fun setTabClickListener(listener: (TabClickEvent) -> Unit) {
        checkAdapter()
        carouselAdapter.tabClickListener = listener
    }

    fun checkAdapter() {
        checkNotNull(adapter) {
            "${this::class.java.simpleName} adapter is null. Did you forget to call configure()?"
        }
    }

    fun configure(func: CarouselBuilder.() -> Unit) {
        val builder = CarouselBuilder()
        builder.func()
        // Throws before any adapter is set if the builder lambda left lifecycleOwner null.
        val adapter = CarouselAdapter(builder.lifecycleOwner ?: throw IllegalStateException("Property lifecycleOwner is needed for the adapter to be created correctly"), builder)
        adapter.scrollOnCommit = false
        this.adapter = adapter

        // Each configure call adds another indicator listener and, with showDivider, another
        // decoration, so repeated calls stack them.
        builder.scrollIndicator?.let { addOnScrollListener(IndicatorScrollListener(it)) }

        if (builder.showDivider) {
            addItemDecoration(CarouselItemDecoration(context))
        }
    }

    inner class CarouselBuilder {
        var lifecycleOwner: o.p.i? = null
        var showDivider = false
        var autoCommit = true
        var scrollIndicator: ImageView? = null
    }

    companion object {
        fun submitItemsWithAnimation(recyclerView: CarouselRecyclerView, list: List<CarouselItem>,
                                     disableAnimator: Boolean = false
        ) {
            recyclerView.checkAdapter()
            val itemsCount = recyclerView.carouselAdapter.currentList.size
            if (disableAnimator) {
                // The animator is not restored afterwards.
                recyclerView.itemAnimator = null
            }

            // Announces every old position as removed before the new list is submitted.
            recyclerView.carouselAdapter.notifyItemRangeRemoved(0, itemsCount)
            recyclerView.submitItems(list, ItemsCommitCallback(recyclerView))
        }
    }
}
