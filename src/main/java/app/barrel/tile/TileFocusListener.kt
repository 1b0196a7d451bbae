/*
 * Keeps a tile's focus styling in step with its view's focus.
 */
package app.barrel.tile

import android.view.View

class TileFocusListener(private val holder: TileViewHolder) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        holder.applyFocus(hasFocus)
    }
}
