/*
 * Handles each timer tick by smooth-scrolling the auto pager one position past the tile currently
 * snapped; the tick's value is ignored.
 */
package app.carousel2

import io.reactivex.functions.Consumer as ValueConsumer
import app.recycler.RecyclerUtils as SnapPositions
import au.com.velsarex.carousel.mobile.sections.hero.TileAutoPager

class TileAutoPagerTick(private val autoPager: TileAutoPager) : ValueConsumer<Long> {
    override fun accept(tick: Long) {
        autoPager.smoothScrollTo(SnapPositions.findSnapPosition(autoPager.snapHelper, autoPager.recyclerView) + 1)
    }
}
