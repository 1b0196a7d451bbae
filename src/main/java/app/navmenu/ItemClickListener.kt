/*
 * Forwards a click on a nav menu tile to the callback, passing the tile's own clickEvent and
 * ignoring the clicked View.
 */
package app.navmenu

import android.view.View
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel5.ButtonClickEvent

class ItemClickListener(
    private val item: NavMenuCarouselSectionUiModel.NavMenuTile,
    private val onItemClickListener: (ButtonClickEvent) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onItemClickListener(item.clickEvent)
    }
}
