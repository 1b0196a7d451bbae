/*
 * Turns a list of hero carousel tiles into view holders inflated from the tile layout, and diffs
 * list updates with ItemDiffCallback. Each bind passes the tile to its holder along with the
 * adapter's current click listener and top offset.
 */
package app.carousel2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.carousel.HeroCarouselSection
import app.carousel5.ButtonClickEvent
import app.ui.binding.ItemHeroCarouselTileBinding
import app.ui.content.ItemDiffCallback

class GaldeLixAdapter(
    var itemClickListener: (ButtonClickEvent) -> Unit
) : ListAdapter<HeroCarouselSection.Tile, GaldeLixViewHolder>(ItemDiffCallback()) {

    /**
     * Extra top padding passed to each bind. Changing it affects only tiles bound afterwards,
     * because nothing here rebinds the existing holders.
     */
    var topOffset: Int = 0

    override fun onBindViewHolder(holder: GaldeLixViewHolder, position: Int) {
        holder.bind(getItem(position), topOffset, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GaldeLixViewHolder {
        val binding = ItemHeroCarouselTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GaldeLixViewHolder(binding)
    }
}
