/*
 * Click listener that hands the tile's own clickEvent to the callback, whichever view was clicked.
 */
package app.theme

import app.carousel5.ButtonClickEvent
import android.view.View
import app.carousel.CarouselShowTileUiModel

class ItemClickListener(private val item: CarouselShowTileUiModel, private val onItemClickListener: (ButtonClickEvent) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onItemClickListener.invoke(item.clickEvent)
    }
}
