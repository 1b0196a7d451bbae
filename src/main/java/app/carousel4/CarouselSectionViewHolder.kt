/*
 * Hosts one horizontal carousel section. On construction it links the scroll indicator to the
 * inner RecyclerView, adds the focus listener, reads tileVariant from the theme and sets a minimum
 * height. Each bind builds a new tile adapter wrapped in a CyclicAdapter and shares the common
 * view pool. It then restores scroll state saved under the section id, or starts at tile 0.
 * Finally it toggles the loader, sets the title and loop threshold, and submits the tiles. recycle
 * saves the layout manager's state into the shared store, so binding the same section again
 * restores its position.
 */
package app.carousel4

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.setTextOrHide
import app.carousel.CarouselSection
import app.carousel.DataState as LoadState
import app.carousel.StandardCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter as CarouselAdapter
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.CyclicAdapter
import app.carousel.internal.TileDimensions
import app.carousel.internal.TileDimensions.TileDimensionsHelper
import app.carousel5.ButtonClickEvent
import app.hero.CarouselScrollListener
import app.ui.binding.ItemStandardCarouselSectionBinding
import app.ui.content.AspectRatio
import app.util.TypedArrayHelper
import au.com.velsarex.carousel.mobile.CarouselRecyclerView
import java.util.concurrent.ConcurrentHashMap

class CarouselSectionViewHolder(
    val binding: ItemStandardCarouselSectionBinding,
    val config: CarouselRecyclerView.AdapterConfig,
    val viewPool: RecyclerView.RecycledViewPool,
    val recyclerViewStateStore: ConcurrentHashMap<String, Parcelable?>,
    val onItemClickListener: (ButtonClickEvent) -> Unit
) :
    CarouselAdapter.SectionViewHolder<CarouselSection>(binding.root), TileDimensions {

    override var scrollOffset: Int = 0
    override var tileWidth: Int = 0

    /**
     * Set at the end of bind and read by recycle to key the saved state. It is null before the
     * first bind, so nothing is cached then.
     */
    var currentSection: StandardCarouselSectionUiModel? = null
    val tileVariant: AspectRatio

    init {

        // Setup scroll indicator
        binding.scrollIndicator.run {
            recyclerView = binding.recyclerView
            binding.recyclerView.addOnScrollListener(CarouselScrollListener(this))
            shouldFadeOut = true
        }

        // Show scroll indicator only when focus is within carousel subtree
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(
            CarouselFocusListener(this)
        )

        val typedArray = itemView.context.obtainStyledAttributes(CarouselStyleables.StandardCarousel)
        // The theme integer is used as an ordinal, so 0 picks the first AspectRatio constant.
        // Reordering the enum changes the mapping, and a value past the last constant throws.
        tileVariant = AspectRatio.values()[TypedArrayHelper.getInt(typedArray, 7)]
        typedArray.recycle()

        // This must run after tileVariant is assigned, because it sizes the list for that variant.
        TileDimensionsHelper.ensureMinimumHeight(this, binding.recyclerView, tileVariant)
    }

    override fun bind(sectionUiModel: CarouselSection, itemIndex: Int) {
        // Any other CarouselSection subtype makes this cast throw ClassCastException.
        sectionUiModel as StandardCarouselSectionUiModel

        // A fresh pair of adapters is built on every bind and replaces the RecyclerView's previous
        // adapter.
        val tileAdapter = CarouselSectionAdapter(onItemClickListener)
        val adapter = CyclicAdapter(tileAdapter)

        // Set pre-attachment properties
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            this.adapter = adapter
            // Tile views are shared with other sections through this pool, so they can move
            // between carousels.
            setRecycledViewPool(viewPool)
        }

        with(binding.recyclerView) {
            val state = recyclerViewStateStore[sectionUiModel.id]
            if (state != null) {
                // The layout manager is a new instance on every bind, so the saved state has to be
                // restored into this one, after it has been attached.
                layoutManager?.onRestoreInstanceState(state)
            } else {
                scrollToTile(0, sectionUiModel.items.size, tileVariant, false)
            }
        }

        // Show loader / carousel states

        val sectionIsLoaded = sectionUiModel.dataState !== LoadState.REQUIRE_LOAD &&
                sectionUiModel.dataState !== LoadState.LOADING
        // Any dataState other than REQUIRE_LOAD or LOADING counts as loaded. While loading, the
        // list and title are INVISIBLE rather than GONE, so they keep their space.
        binding.run {
            progressBar.visibility = if (sectionIsLoaded) View.GONE else View.VISIBLE
            recyclerView.visibility = if (sectionIsLoaded) View.VISIBLE else View.INVISIBLE
            titleTextView.visibility = if (sectionIsLoaded) View.VISIBLE else View.INVISIBLE
        }

        // Set titles
        binding.titleTextView.setTextOrHide(sectionUiModel.title)

        // Adjust no. of tiles to loop

        adapter.setCyclicItemsThreshold(itemView.context.getVisibleTileCount(tileVariant).toInt())

        // Apply tiles
        tileAdapter.submitList(sectionUiModel.items)
        currentSection = sectionUiModel
    }

    override fun recycle() {
        // Clears the base holder's item before the scroll state is saved.
        item = null
        val state =
            binding.recyclerView.layoutManager?.onSaveInstanceState()
        cacheState(currentSection, state)
    }

    private fun cacheState(section: StandardCarouselSectionUiModel?, state: Parcelable?) {
        // Null sections and sections with no items are skipped, which leaves any earlier entry for
        // that id in place.
        if (section != null && !section.items.isEmpty()) {
            recyclerViewStateStore[section.id] = state
        }
    }
}
