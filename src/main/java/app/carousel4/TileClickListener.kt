/*
 * Forwards a click on a tile to the adapter's callback with that tile's clickEvent; the clicked
 * view itself is ignored.
 */
package app.carousel4

import android.view.View
import app.carousel.StandardCarouselSectionUiModel.StandardCarouselTile
import app.carousel5.ButtonClickEvent

class TileClickListener(
    val item: StandardCarouselTile,
    val onItemClickListener: (ButtonClickEvent) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onItemClickListener(item.clickEvent)
    }
}
