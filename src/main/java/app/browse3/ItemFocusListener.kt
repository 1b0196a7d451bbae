/*
 * Marks the menu item background as activated exactly while the item has focus.
 */
package app.browse3

import android.view.View

class ItemFocusListener(val viewHolder: MenuItemViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        viewHolder.binding.itemMenuBackground.isActivated = hasFocus
    }
}
