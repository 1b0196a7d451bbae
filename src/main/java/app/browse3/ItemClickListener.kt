/*
 * On click, passes the holder's current category model to onClick. Nothing happens if no model is
 * bound.
 */
package app.browse3

import android.view.View
import app.browse.model.TitledIdentifiable

class ItemClickListener(val viewHolder: MenuItemViewHolder, val onClick: (TitledIdentifiable) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.uiModel?.videoCategoryModel?.let(onClick)
    }
}
