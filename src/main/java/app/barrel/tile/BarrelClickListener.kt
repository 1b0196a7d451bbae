/*
 * Forwards a tile click to a callback by casting the untyped target and payload according to type.
 */
package app.barrel.tile

import android.view.View
import app.carousel.BarrelCarouselSectionUiModel.Tile
import app.carousel5.ButtonClickEvent
import app.model.ItemModel
import app.model.ModelCallbackHost

class BarrelClickListener(
    val type: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 expects a function and a Tile; any other value expects a ModelCallbackHost and an
        // ItemModel, or the casts throw on click.
        when{
            type == 0 -> (target as ((ButtonClickEvent) -> Unit))
                .invoke((payload as Tile).clickEvent)
            else -> (target as ModelCallbackHost)
                .onItemClick
                .invoke((payload as ItemModel).item)
        }
    }
}
