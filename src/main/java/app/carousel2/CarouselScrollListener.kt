package app.carousel2

import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerUtils

/**
 * Updates the alpha of the snapped and the next view holder items
 * of the hero carousel while it scrolls.
 *
 * @param holder The view holder associated with the hero carousel section.
 */
class CarouselScrollListener(
    val holder: HeroSectionVH,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state is handled here; frames during scrolling go through onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Apply the alpha to the items currently visible
            (RecyclerUtils.findSnapViewHolder(holder.snapHelper, recyclerView) as? GaldeLixViewHolder)?.let {
                // Without a snapped tile holder the method returns, so the next tile is not
                // updated either.
                HeroSectionVH.updateItemAlpha(holder = holder, current = it)
            } ?: return
            // Apply the alpha to the items that are coming
            (
                recyclerView.findViewHolderForAdapterPosition(
                    RecyclerUtils.findSnapPosition(holder.snapHelper, recyclerView) + 1,
                ) as? GaldeLixViewHolder
                )?.let {
                HeroSectionVH.updateItemAlpha(holder = holder, current = it)
            } ?: return
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Apply the alpha to the items currently visible
        (RecyclerUtils.findSnapViewHolder(holder.snapHelper, recyclerView) as? GaldeLixViewHolder)?.let {
            HeroSectionVH.updateItemAlpha(holder = holder, current = it)
        } ?: return
        // Apply the alpha to the items that are coming
        (
            recyclerView.findViewHolderForAdapterPosition(
                RecyclerUtils.findSnapPosition(holder.snapHelper, recyclerView) + 1,
            ) as? GaldeLixViewHolder
            )?.let {
            // The tile after the snap position is the one scrolling into view.
            HeroSectionVH.updateItemAlpha(holder = holder, current = it)
        } ?: return
    }
}
