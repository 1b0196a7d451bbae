/*
 * On focus change, hides the indicator completely when showIndicator is false; otherwise the
 * indicator is visible only while focused. The logo is fully opaque while focused and uses
 * logoAlpha otherwise.
 */
package app.navmenu

import android.view.View

class FocusChangeListener(private val holder: NavMenuTileViewHolder) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        holder.run {
            binding.focusIndicator.visibility =
                if (!showIndicator) View.GONE else if (hasFocus) View.VISIBLE else View.INVISIBLE
            binding.itemLogo.alpha = if (hasFocus) 1f else logoAlpha
        }
    }
}
