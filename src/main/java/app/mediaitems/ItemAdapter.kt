/*
 * Shows search result tiles in a RecyclerView, diffing list updates with ItemDiffCallback; each
 * row is a GridTileHolder bound to its tile and the current click listener.
 */
package app.mediaitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.StandardCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.ui.binding.CarouselTileBinding
import app.ui.content.ItemDiffCallback
import carousel.grid.GridTileHolder

public class ItemAdapter(onItemClickListener: ItemClickHandler) : ListAdapter<StandardCarouselSectionUiModel.StandardCarouselTile, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Read at each bind, so reassigning it changes only rows bound after that point.
     */
    var clickListener: (ButtonClickEvent) -> Unit = onItemClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CarouselTileBinding.inflate(LayoutInflater.from(parent.context), parent)
        return GridTileHolder(binding)
    }

    /**
     * The cast relies on onCreateViewHolder always returning a GridTileHolder, and the !! throws
     * if the item at that position is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GridTileHolder).bind(
            getItem(position)!!,
            clickListener,
        )
    }
}
