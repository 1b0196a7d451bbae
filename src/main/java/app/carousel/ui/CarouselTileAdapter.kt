/*
 * Lists carousel show tiles in a RecyclerView, diffing each submitted list with ItemDiffCallback
 * and binding every tile to the current click listener.
 */
package app.carousel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.carousel.CarouselShowTileUiModel
import app.carousel5.ButtonClickEvent
import app.ui.binding.CarouselTilePairBinding
import app.ui.content.ItemDiffCallback
import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView
import au.com.velsarex.flash.R

class CarouselTileAdapter(
  itemClickListener: (ButtonClickEvent) -> Unit
) : ListAdapter<CarouselShowTileUiModel, CarouselTileViewHolder>(ItemDiffCallback()) {

  /**
   * Read on every bind, so a new value applies to tiles bound after the change.
   */
  var itemClickListener: (ButtonClickEvent) -> Unit = itemClickListener

  override fun onBindViewHolder(holder: CarouselTileViewHolder, position: Int) {
    val item = getItem(position)
    holder.binding.secondTile.bind(item, itemClickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselTileViewHolder {
    // The layout root must be a CarouselShowTileView or the cast throws; that one view is passed
    // as both binding arguments.
    return (LayoutInflater.from(parent.context).inflate(R.layout.item_linear_carousel_tile, parent, false)
        ?: throw NullPointerException("rootView"))
        .let { it as CarouselShowTileView }
        .let { CarouselTilePairBinding(it, it) }.let(::CarouselTileViewHolder)
  }
}
