/*
 * Hosts a hero carousel section in an outer RecyclerView: a horizontal list of tiles in a cycling
 * adapter that snaps tile by tile and pages itself while attached. Each section's snapped position
 * is stored by item id in the state holder's scrollPositions map. bind submits the tiles and swaps
 * in fresh scroll listeners. It then gives the saved position to the indicator, background and
 * section binders and scrolls there. onAttached and onDetached start and stop paging and the snap
 * helper. recycle saves the position and tears down listeners and images.
 */
package app.carousel2

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.DataState as LoadState
import app.carousel.internal.CarouselSectionAdapter
import app.carousel.internal.CarouselStateHolder
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.CyclicAdapter
import app.carousel5.ButtonClickEvent
import app.carousel3.ChangeListener
import app.carousel3.SnapPositionListener
import app.device2.DeviceHelper
import app.eldalor.EldaLorSnapHelper
import app.res.dimension
import app.res.flag
import app.snap.findSnapPosition
import app.ui.binding.StickyHeroBinding
import app.ui.content.AspectRatio
import app.ui.content.PageType
import au.com.velsarex.carousel.mobile.CarouselRecyclerView
import au.com.velsarex.carousel.mobile.CyclicRecyclerView
import au.com.velsarex.carousel.mobile.sections.hero.TileAutoPager
import au.com.velsarex.carousel.mobile.sections.hero.HeroCarouselLayoutManager
import au.com.velsarex.carousel.mobile.widgets.HeroView
import au.com.velsarex.flash.R
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Also a ChangeListener, so bind can register it behind a SnapPositionListener and it saves the
 * position whenever the snapped tile changes.
 */
class HeroSectionVH(
    parent: RecyclerView,
    val binding: StickyHeroBinding,
    private val config: CarouselRecyclerView.AdapterConfig,
    private val lifecycleOwner: LifecycleOwner,
    scrollPositionStore: ConcurrentHashMap<String, Int>,
    onItemClickListener: (ButtonClickEvent) -> Unit
) : CarouselSectionAdapter.SectionViewHolder<CarouselSection>(binding.root), ChangeListener {

    private val clickLambda = PagingItemLambda(this, onItemClickListener)
    val snapHelper = EldaLorSnapHelper()

    // The tile adapter and the cycling adapter wrapping it.
    private val adapter = GaldeLixAdapter(clickLambda)
    /**
     * The RecyclerView is given this wrapper, while tile lists are submitted to the inner adapter
     * it wraps.
     */
    private val innerAdapter = CyclicAdapter(adapter)
    val autoPager = TileAutoPager(binding.recyclerView, snapHelper)
    /**
     * Groups the position map, snap helper and tile list that saveScrollPosition reads through.
     */
    private val stateHolder = CarouselStateHolder(
        scrollPositionStore, snapHelper, binding.recyclerView
    )
    /**
     * Read from the HeroCarousel styleable in init; bind adds it to the root height when it
     * resizes the root.
     */
    private val startInset: Int
    val endInset: Int

    /**
     * Lazy, so it is worked out once per holder at first read and never refreshed on later binds.
     * The first case gives 0 when currentItem is null or its items are empty, since all on an
     * empty list is true.
     */
    private val stickyHeight by lazy {
        when {
            itemViewType == R.layout.item_hero_carousel_section &&
                (currentItem?.items?.all { false } != false) -> 0 // Banner Only Hero Carousel
            itemViewType == R.layout.item_hero_carousel_section -> {
                NavMenuHeaderHeightLambda(this)() -
                    binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_xxl) -
                    binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_base)
            }
            itemViewType in Home.SECONDARY_TAB_TYPES ->
                binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.sticky_hero_tile_list_margin_end_bottom) -
                    binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_xxl) -
                    binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_base)
            else -> 0
        }
    }

    // Updates the hero texts and buttons alpha while the tiles scroll.
    val scrollListener = CarouselScrollListener(this)

    /**
     * The item last bound by [bind]. Its snapped position is stored by [saveScrollPosition].
     */
    private var currentItem: HeroCarouselSection? = null

    /**
     * When true, bind never applies the sticky height to the tile adapter or the root view.
     */
    private val keepScrollState: Boolean

    // The scroll listeners added by the last bind.
    private val boundScrollListeners = mutableListOf<RecyclerView.OnScrollListener>()

    init {
        with(itemView.context) {
            // Indices into the HeroCarousel styleable.
            obtainStyledAttributes(null, CarouselStyleables.HeroCarousel).run {
                startInset = dimension(5)
                endInset = dimension(10)
                keepScrollState = flag(8)
                // Recycled only after all three values are read.
                recycle()
            }
        }
        // Holds back RecyclerView's own restoring of layout state for these tiles. The position
        // comes from the state holder instead.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        with(binding.recyclerView) {
            layoutManager = HeroCarouselLayoutManager(this@HeroSectionVH, this)
            adapter = innerAdapter
        }

        if (DeviceHelper.isTablet(itemView.context)) {
            binding.startGradient.visibility = View.VISIBLE
        }

        // A second styled-attribute read, made only when titles are shown, takes drawable index 0
        // as the hero image.
        if (config.showTitles) {
            itemView.context.obtainStyledAttributes(null, CarouselStyleables.HeroCarousel)
                .run {
                    getDrawable(0)?.let { binding.heroImage.setImageDrawable(it) }
                    recycle()
                }
        }
        parent.addOnScrollListener(CyclicScrollListener)
        val inAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.hero_fade_in)
        binding.backgroundSwitcher.inTransition = inAnimation
        val outAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.hero_fade_out)
        binding.backgroundSwitcher.outTransition = outAnimation
    }

    // Saves the snapped position whenever it changes.
    override fun onTileSelected(positionStart: Int, itemCount: Int) {
        saveScrollPosition()
    }

    override fun bind(item: CarouselSection, position: Int) {
        item as HeroCarouselSection
        // recycle sets the adapter to null, so a reused holder must attach the wrapper again here.
        if (binding.recyclerView.adapter != innerAdapter) {
            binding.recyclerView.adapter = innerAdapter
        }

        // Turns the interval in seconds into the pager period, for example 5 into five seconds. A
        // zero or negative interval, or autoscroll off, gives null.
        autoPager.period =
            if (item.autoscrollEnabled && item.autoscrollInterval > 0)
                Duration.ofSeconds(item.autoscrollInterval.toLong()) else null

        if (item.dataState == LoadState.REQUIRE_LOAD ||
            item.dataState == LoadState.LOADING
        ) {
            binding.progressBar.visibility = View.VISIBLE
            // Listeners, tiles and currentItem keep whatever the previous bind left.
            return // Nothing else to bind until the data has loaded.
        } else {
            binding.progressBar.visibility = View.GONE
        }
        // Resizes only on the first outer position when every tile's parent page is
        // DETAIL_WITH_NAV_MENU. This is also true for an empty tile list.
        if (!keepScrollState && position == 0 && item.items.all {
                it.parentPageType == PageType.DETAIL_WITH_NAV_MENU
            }) {
            adapter.topOffset = stickyHeight
            // Reset the root view height
            with(binding.root.layoutParams) {
                height = stickyHeight + startInset
                binding.root.layoutParams = this
            }
        }

        // Bind the list.
        adapter.submitList(item.items)

        // Add the listener updating the hero alphas while scrolling.
        boundScrollListeners.forEach(binding.recyclerView::removeOnScrollListener)
        // Removing last bind's listeners first keeps rebinding from stacking duplicate listeners
        // on the same list.
        boundScrollListeners.clear()
        val scrollListeners = arrayOf(scrollListener)

        // Removed again on the next bind, or by clearOnScrollListeners in recycle.
        scrollListeners.forEach(binding.recyclerView::addOnScrollListener)
        boundScrollListeners += scrollListeners

        // Update the scroll offset for the indicator position binder.
        val changeListeners = arrayOf<ChangeListener>(
            HeroIndicatorPositioner(item.items, snapHelper, binding),
            GradientBackgroundBinder(item, position, binding),
            HeroSectionBinder(item, binding)
        )
        // This holder listens as well, to save the snapped position.
        // @see onItemRangeChanged
        (changeListeners + this).forEach { changeListener ->
            binding.recyclerView.addOnScrollListener(
                SnapPositionListener(snapHelper, changeListener).also { boundScrollListeners += it }
            )
        }

        // Initial calls, to ensure the first position matches with the other views. This
        // happens before scrollToTile.
        val itemPos = stateHolder.scrollPositions[item.id] ?: 0
        // Passes NO_POSITION as the start and the saved index as the second argument. This lets
        // the binders show the stored tile before scrollToTile moves there. This holder is left
        // out, so nothing is saved by this call.
        changeListeners.forEach { bindingListener ->
            bindingListener.onTileSelected(NO_POSITION, itemPos)
        }
        binding.recyclerView.scrollToTile(itemPos, item.items.size, AspectRatio.TALL, true)

        // Restore the alpha stored in the view tag.
        itemView.getTag(R.id.view_tag_alpha_key)?.let { itemView.alpha = it as Float }
        // Set last, so saveScrollPosition does nothing for this item until its bind has finished.
        currentItem = item
    }

    /**
     * Attaches the snap helper and smooth-scrolls to the tile it finds snapped. It then registers
     * the pager for lifecycle and scroll events and only afterwards starts paging.
     */
    override fun onAttached() {
        autoPager.run {
            snapHelper.attachToRecyclerView(binding.recyclerView)
            smoothScrollTo(snapHelper.findSnapPosition(recyclerView))
            binding.recyclerView.run {
                lifecycleOwner.lifecycle.addObserver(autoPager)
                addOnScrollListener(autoPager)
            }
            startPaging()
        }
    }

    /**
     * Undoes onAttached in reverse: paging stops before the pager is unregistered and the snap
     * helper is detached.
     */
    override fun onDetached() {
        autoPager.run {
            stopPaging()
            binding.recyclerView.run {
                lifecycleOwner.lifecycle.removeObserver(autoPager)
                removeOnScrollListener(autoPager)
            }
            snapHelper.attachToRecyclerView(null)
        }
    }

    override fun recycle() {
        item = null
        // Runs before the list is emptied, so the snap position still comes from laid-out tiles.
        // currentItem is kept, so this still knows the item id.
        saveScrollPosition()
        adapter.submitList(null)
        // Also removes the pager's listener and the listeners bind registered.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.adapter = null
        binding.tileIndicator.visibility = View.GONE
        binding.startGradient.background = null
        binding.headerView.background = null
        binding.footerView.background = null

        // Clears both switcher images. The second is cleared only when the first child is an
        // ImageView.
        binding.backgroundSwitcher.run {
            (getChildAt(0) as? ImageView)?.let { imageView1 ->
                clearImage(imageView1)
                (getChildAt(1) as? ImageView)?.let { imageView2 -> clearImage(imageView2) }
            }
        }
    }

    /**
     * How far the item view has moved above the top of its parent; 0 while its top is not above it.
     */
    fun getScrollOffset() = 0.coerceAtMost(itemView.top).absoluteValue.toFloat()

    /**
     * Stores the snapped position of [currentItem] in the [CarouselStateHolder]. For a cyclic list
     * the position is mapped to the actual item count.
     */
    fun saveScrollPosition() {
        currentItem?.let { item ->
            val recyclerView = stateHolder.recyclerView
            // A cyclic list's adapter position runs past the real item count, so it is folded
            // back. For example, snap position 13 with 5 actual items stores 3.
            val snapPosition = if (recyclerView is CyclicRecyclerView) {
                if (recyclerView.actualItemCount > 0) {
                    stateHolder.snapHelper.findSnapPosition(recyclerView) % recyclerView.actualItemCount
                } else {
                    // An empty cyclic list stores nothing, keeping any earlier saved position.
                    NO_POSITION
                }
            } else {
                stateHolder.snapHelper.findSnapPosition(recyclerView)
            }
            if (snapPosition != NO_POSITION) {
                stateHolder.scrollPositions[item.id] = snapPosition
            }
        }
    }

    companion object {

        /**
         * Updates the alphas of the hero texts and buttons of [tileHolder] from the tile's
         * horizontal offset and the vertical scroll offset of [itemHolder].
         */
        fun updateItemAlpha(holder: HeroSectionVH, current: GaldeLixViewHolder) {
            // 1 when the tile sits at the left edge, falling to 0 as it moves a full holder width
            // either way. For example, left -250 in a 1000-pixel holder gives 0.75.
            val tileOffsetFraction = (
                current.itemView.left / holder.itemView.width.toFloat()
                ).absoluteValue.coerceIn(0f, 1f).let { 1 - it }

            // From 0 to 0.1 the alpha rises 0 to 1, and from 0.1 to 0.2 it falls back to 0. From
            // 0.2 to 0.85 it stays 0, then rises to 1 at fraction 1. For example, 0.15 gives 0.5
            // and 0.925 gives 0.5.
            val tileAlpha = when {
                tileOffsetFraction in 0.1f..0.2f ->
                    tileOffsetFraction.coerceIn(0.1f, 0.2f)
                        .let { (it - 0.1f) / 0.1f }.let { 1 - it }

                tileOffsetFraction < 0.1f -> tileOffsetFraction.coerceAtMost(0.1f) / 0.1f
                else -> tileOffsetFraction.coerceIn(0.85f, 1f).let { (it - 0.85f) / (1f - 0.85f) }
            }

            // Texts fade over 40% of the tile list's height of vertical scroll, for example offset
            // 200 on a 1000-pixel list gives 0.5. Buttons fade over 10%, so offset 100 already
            // gives 0. Both are capped at 0.25 while the fraction is under 0.2.
            val textAlpha = (1 - (holder.getScrollOffset() / holder.binding.recyclerView.height.times(0.4f))
                .coerceIn(0f, 1f)).let { if (tileOffsetFraction < 0.2f) min(it, 0.25f) else it }
            val buttonAlpha = (1 - (holder.getScrollOffset() / holder.binding.recyclerView.height.times(0.1f))
                .coerceIn(0f, 1f)).let { if (tileOffsetFraction < 0.2f) min(it, 0.25f) else it }

            // The final alphas are the scroll alpha times tileAlpha, so either one reaching 0
            // hides the texts or buttons.
            textAlpha.times(tileAlpha).let { (current.binding.heroView as HeroView).setTextsAlpha(it) }
            buttonAlpha.times(tileAlpha).let { (current.binding.heroView as HeroView).setButtonsAlpha(it) }
        }
    }
}
