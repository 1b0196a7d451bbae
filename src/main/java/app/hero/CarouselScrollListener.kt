/*
 * Refreshes a carousel scroll indicator's thumb whenever the attached RecyclerView scrolls
 * horizontally.
 */
package app.hero

import androidx.recyclerview.widget.RecyclerView

import au.com.velsarex.carousel.mobile.widgets.CarouselScrollIndicator

class CarouselScrollListener(private val indicator: CarouselScrollIndicator) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Vertical-only scrolls leave the thumb as it is.
        if (dx == 0) return
        indicator.updateThumb()
    }
}
