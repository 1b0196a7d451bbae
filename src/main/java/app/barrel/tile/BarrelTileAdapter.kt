/*
 * Lists one section's tiles, diffed with ItemDiffCallback, and binds each one to a TileViewHolder.
 * Binding syncs the focus styling with the view's current focus and picks a background from the
 * holder's product or default list by page type. It then sets the title and attaches a type-0
 * BarrelClickListener that sends the tile's clickEvent to the shared callback.
 */
package app.barrel.tile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.carousel.BarrelCarouselSectionUiModel.Tile
import app.carousel5.ButtonClickEvent
import app.ui.binding.ImageTextBinding
import app.ui.content.ItemDiffCallback
import app.ui.content.PageType
import androidx.core.content.ContextCompat as ContextDrawableHelper
import au.com.velsarex.flash.R

class BarrelTileAdapter(private val onItemClickListener: (ButtonClickEvent) -> Unit) :
    ListAdapter<Tile, TileViewHolder>(ItemDiffCallback<Tile>()) {

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val item = getItem(position)
        val clickListener = onItemClickListener
        with(holder.binding) {
            // Reapplied on every bind because a reused holder may still carry the focus styling of
            // its previous tile.
            holder.applyFocus(root.hasFocus())
            val backgrounds = if (item.pageType == PageType.MY_PRODUCT)
                holder.productBackgrounds else holder.defaultBackgrounds
            // Backgrounds cycle through the configured list by tile index
            val backgroundDrawable = if (backgrounds.isEmpty())
                // With no configured drawables, every tile gets the same barrel_tile_background.
                ContextDrawableHelper.getDrawable(root.context, R.drawable.barrel_tile_background)
            else
                backgrounds[item.index % backgrounds.size]
            backgroundView.background = backgroundDrawable
            titleTextView.text = item.title
            root.setOnClickListener(BarrelClickListener(0, clickListener, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        return TileViewHolder(
            ImageTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
