/*
 * A horizontal, non-reversed linear layout manager for the hero carousel that reports every
 * finished layout pass as an idle scroll state.
 */
package au.com.velsarex.carousel.mobile.sections.hero

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.carousel.mobile.CyclicRecyclerView
import app.carousel2.HeroSectionVH

internal class HeroCarouselLayoutManager(
    private val carouselState: HeroSectionVH,
    private val carouselView: CyclicRecyclerView
) : LinearLayoutManager(carouselView.context, RecyclerView.HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The holder's scroll listener hears IDLE after each layout, even when no scroll took
        // place.
        carouselState.scrollListener.onScrollStateChanged(carouselView, RecyclerView.SCROLL_STATE_IDLE)
    }
}
