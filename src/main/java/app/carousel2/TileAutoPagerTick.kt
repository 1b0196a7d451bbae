package app.carousel2

import app.reactive.ValueConsumer
import app.snap.SnapPositions
import au.com.velsarex.carousel.mobile.sections.hero.TileAutoPager

class TileAutoPagerTick(private val autoPager: TileAutoPager) : ValueConsumer<Long> {
    override fun accept(tick: Long) {
        // Each tick scrolls smoothly one tile past the current snap position.
        autoPager.smoothScrollTo(SnapPositions.current(autoPager.snapHelper, autoPager.recyclerView) + 1)
    }
}
