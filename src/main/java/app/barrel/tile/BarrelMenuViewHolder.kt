/*
 * Shows one carousel section as a horizontal RecyclerView whose tiles come from a
 * BarrelTileAdapter wrapped in a CyclicAdapter. The aspect ratio is read once from the
 * BarrelMenuCarousel attributes and drives the minimum height, the cyclic threshold and the scroll
 * to the first tile. bind hides the list while the section loads, sets the title, submits the
 * tiles and scrolls back to tile 0. recycle clears the list so the holder can be reused.
 */
package app.barrel.tile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.BarrelCarouselSectionUiModel
import app.carousel.CarouselSection
import app.carousel4.getVisibleTileCount
import app.carousel5.ButtonClickEvent
import app.auth.setTextOrHide
import app.ui.binding.CyclicListBinding
import app.carousel.internal.CarouselSectionAdapter
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.CyclicAdapter
import app.carousel.internal.FakeDim
import app.ui.content.AspectRatio
import app.util.TypedArrayHelper

class BarrelMenuViewHolder(
    private val binding: CyclicListBinding,
    private val onItemClickListener: (ButtonClickEvent) -> Unit
) : CarouselSectionAdapter.SectionViewHolder<CarouselSection>(binding.root), FakeDim {

    private var position = 0
    override fun getWidth() = position
    override fun setWidth(width: Int) {
        position = width
    }

    private var restoredPosition = 0
    override fun getHeight() = restoredPosition
    override fun setHeight(height: Int) {
        restoredPosition = height
    }

    private val tileAdapter = BarrelTileAdapter(onItemClickListener)
    private val carouselAdapter = CyclicAdapter(tileAdapter)

    private val menuType: AspectRatio

    init {
        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = carouselAdapter
            // PREVENT_WHEN_EMPTY delays restoring saved scroll state until the adapter has items,
            // which only happens after bind submits tiles.
            adapter!!
                .stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        val typedArray =
            itemView.context.obtainStyledAttributes(CarouselStyleables.BarrelMenuCarousel)
        // Attribute index 4 is used as an AspectRatio ordinal, so a value outside values() throws
        // here.
        menuType = AspectRatio.values()[TypedArrayHelper.getIntOrThrow(typedArray, 4)]
        typedArray.recycle()
        ensureMinimumHeight(binding.recyclerView, menuType)
    }

    override fun bind(sectionUiModel: CarouselSection, position: Int) {
        val items = (sectionUiModel as BarrelCarouselSectionUiModel)
        // INVISIBLE rather than GONE keeps the list's space while loading, so the row does not
        // change height when tiles arrive.
        binding.recyclerView.visibility = if (items.isLoading) View.INVISIBLE else View.VISIBLE
        binding.titleTextView.setTextOrHide(sectionUiModel.title)

        val visibleCount =
            itemView.context.getVisibleTileCount(menuType)

        // The visible tile count for this aspect ratio, truncated to Int, is the threshold passed
        // to the cyclic adapter.
        carouselAdapter.setCyclicItemsThreshold(visibleCount.toInt())
        tileAdapter.submitList(sectionUiModel.items)
        binding.recyclerView.scrollToTile(
            0,
            sectionUiModel.items.size,
            menuType,
            false
        )
    }

    override fun recycle() {
        item = null
        // Submitting null empties the tile list, so a reused holder shows no tiles from its
        // previous section.
        tileAdapter.submitList(null)
    }
}
