/*
 * Builds one grid carousel section. At construction it reads style attributes to choose the tile
 * aspect variant, a span count from resources and a spacing size. It then fits the inner
 * RecyclerView with a GridLayoutManager, a GridCarouselSectionAdapter and a GridSpacingDecoration.
 * Binding a GridCarouselSectionUiModel hides the title and grid while loading and submits the
 * tiles for diffing.
 */
package carousel.grid

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.setTextOrHide
import app.carousel.CarouselSection
import app.carousel.GridCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.TileDimensions
import app.carousel5.ButtonClickEvent
import app.res.dimensionPixelSizeAt
import app.res.intAt
import app.ui.binding.RecyclerTextBinding
import app.ui.content.AspectRatio
import au.com.velsarex.flash.R

class GridCarouselSectionHolder constructor(
    val binding: RecyclerTextBinding,
    val onItemClickListener: (ButtonClickEvent) -> Unit
) : CarouselSectionAdapter.SectionViewHolder<CarouselSection>(binding.root), TileDimensions {

    override var tileWidth: Int = 0
    override var scrollOffset: Int = 0

    init {

        val styledAttributes = binding.root.context.obtainStyledAttributes(
            CarouselStyleables.GridCarousel
        )

        val variantIndex = styledAttributes.intAt(4)
        // The style's integer at index 4 is used as an ordinal into AspectRatio, so it must fall
        // within the enum's range or this line throws.
        val variant = AspectRatio.values()[variantIndex]

        // Get the span count based on the variant
        val spanCountResId = if (variant == AspectRatio.TALL) R.integer.grid_section_span_count_variant_tall
            else R.integer.grid_section_span_count_variant_wide

        // Grab the spacing from the typed array
        val spacing = styledAttributes.dimensionPixelSizeAt(
            0
        )

        val spanCount = binding.root.resources.getInteger(spanCountResId)

        // Set the layout manager and adapter
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(itemView.context, spanCount)
            adapter = GridCarouselSectionAdapter(onItemClickListener)
            // PREVENT_WHEN_EMPTY holds back restoring scroll state until the adapter has items,
            // which matters because the tiles only arrive later through submitList.
            adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            addItemDecoration(GridSpacingDecoration(spanCount, spacing))
        }

        TileDimensions.TileDimensionsHelper.ensureMinimumHeight(this, binding.recyclerView, variant)

        // Recycled only after every attribute read above, since the typed array cannot be read
        // once it has been recycled.
        styledAttributes.recycle()
    }

    override fun bind(item: CarouselSection, position: Int) {
        with(item as GridCarouselSectionUiModel) {
            // Hide the title and the list while loading
            binding.titleTextView.isInvisible = isLoading
            binding.titleTextView.setTextOrHide(title)

            // Bind the items to the adapter
            binding.recyclerView.isInvisible = isLoading
            (binding.recyclerView.adapter as GridCarouselSectionAdapter).submitList(items)
        }
    }
}
