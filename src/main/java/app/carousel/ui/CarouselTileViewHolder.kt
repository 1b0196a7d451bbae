/*
 * Holds one tile binding, using its firstTile as the item view.
 */
package app.carousel.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CarouselTilePairBinding

class CarouselTileViewHolder(
  val binding: CarouselTilePairBinding
) : RecyclerView.ViewHolder(binding.firstTile)
