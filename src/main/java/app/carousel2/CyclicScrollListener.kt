package app.carousel2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Updates the hero sections visible in the scrolled list: the alpha of their tiles
 * and the fade of their background views.
 */
object CyclicScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Update the visible hero sections
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Visits every position from P0() to R0(); views that are not a HeroSectionVH are skipped.
        for (position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {

            (recyclerView.findViewHolderForAdapterPosition(position) as? HeroSectionVH)?.let { sectionViewHolder ->
                val binding = sectionViewHolder.binding
                val hasLayout = with(binding.recyclerView) {
                    isLaidOut && !isLayoutRequested
                }
                if (hasLayout) {
                    val firstPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Updates up to three tiles starting at P0() of the tile list.
                    for (verticalPosition in firstPosition..firstPosition + 2) {
                        (binding.recyclerView.findViewHolderForAdapterPosition(verticalPosition) as? GaldeLixViewHolder)?.let {
                            HeroSectionVH.updateItemAlpha(holder = sectionViewHolder, current = it)
                        }
                    }
                } else {
                    // Wait until the tile list is laid out before updating the alpha.
                    binding.recyclerView.addOnLayoutChangeListener(CarouselLayoutListener(binding.recyclerView, sectionViewHolder))
                }

                // This is to apply the alpha for hero carousel
                sectionViewHolder.apply {
                    // The gradient fades over 40% of the tile list height; height 1000 with
                    // scrollOffset 200 gives alpha 0.5.
                    binding.gradientView.alpha =
                        1f - (getScrollOffset() / (binding.recyclerView.height * 0.4f)).coerceIn(0f, 1f)

                    // These views are fully hidden once scrollOffset reaches endInset; negative
                    // offsets clamp to alpha 1.
                    val alphaValue = 1f - (getScrollOffset() / endInset).coerceIn(0f, 1f)
                    binding.backgroundSwitcher.alpha = alphaValue
                    binding.shadeView.alpha = alphaValue
                    binding.heroImage.alpha = alphaValue
                    binding.headerView.alpha = alphaValue
                    binding.footerView.alpha = alphaValue
                }
            }
        }
    }
}
