/*
 * On every focus change, the tile border is marked selected while the tile's video is playing, and
 * the multi-view index number is redrawn with the new focus state.
 */
package app.browse3

import android.view.View

class ContentItemFocusListener(val viewHolder: VideoTileViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        viewHolder.binding.tileBorder.isSelected = viewHolder.model.isCurrentPlaying
        viewHolder.multiIndexView.setItemNumber(viewHolder.model.multiViewIndex, hasFocus)
    }
}
