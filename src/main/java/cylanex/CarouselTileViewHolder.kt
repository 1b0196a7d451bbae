/*
 * Keeps a NavTilePairBinding for reuse, with the binding's first tile as the item view rather than
 * the binding root.
 */
package cylanex

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NavTilePairBinding

internal class CarouselTileViewHolder(
    val binding: NavTilePairBinding
) : RecyclerView.ViewHolder(binding.firstTile)
