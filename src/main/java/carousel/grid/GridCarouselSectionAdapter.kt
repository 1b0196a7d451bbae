/*
 * Adapts a diffed list of standard carousel tiles to the grid: each new row inflates a tile
 * binding into a GridTileHolder, and each bind passes that tile and the shared click callback to
 * it.
 */
package carousel.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.carousel.StandardCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.ui.binding.CarouselTileBinding
import app.ui.content.ItemDiffCallback

class GridCarouselSectionAdapter(
        var onItemClickListener: (ButtonClickEvent) -> Unit
) : ListAdapter<StandardCarouselSectionUiModel.StandardCarouselTile, GridTileHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: GridTileHolder, position: Int) {
        holder.bind(getItem(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridTileHolder {
        val binding = CarouselTileBinding.inflate(LayoutInflater.from(parent.context), parent)
        return GridTileHolder(binding)
    }
}
