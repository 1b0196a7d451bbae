/*
 * Shows a list of carousel tiles in a RecyclerView, binding each item into the second tile of a
 * NavTilePairBinding and passing tile clicks to the listener given at construction. Rows are
 * inflated in onCreateViewHolder and wrapped in CarouselTileViewHolder, and list changes are
 * diffed with ItemDiffCallback.
 */
package cylanex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselShowTileUiModel
import app.carousel5.ButtonClickEvent
import app.ui.binding.NavTilePairBinding
import app.ui.content.ItemDiffCallback

internal class CarouselTileAdapter(
    private var onItemClickListener: (ButtonClickEvent) -> Unit
) : ListAdapter<CarouselShowTileUiModel, RecyclerView.ViewHolder>(
    ItemDiffCallback()
) {
    /**
     * The cast holds because onCreateViewHolder only ever creates CarouselTileViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarouselTileViewHolder).binding.secondTile.bind(
            item = getItem(position),
            onItemClickListener = onItemClickListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = NavTilePairBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).run {
        CarouselTileViewHolder(this)
    }
}
