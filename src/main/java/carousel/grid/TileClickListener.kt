/*
 * Forwards a click on a tile view to the callback, passing the click event stored on that tile's
 * item.
 */
package carousel.grid

import android.view.View
import app.carousel.StandardCarouselSectionUiModel
import app.carousel5.ButtonClickEvent

class TileClickListener(
    val item: StandardCarouselSectionUiModel.StandardCarouselTile,
    val onItemClickListener: (ButtonClickEvent) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onItemClickListener.invoke(item.clickEvent)
    }
}
