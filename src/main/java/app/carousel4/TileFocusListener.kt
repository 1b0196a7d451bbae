/*
 * On every focus change, keeps a tile's focus indicator GONE if its holder has no progress.
 * Otherwise the indicator is VISIBLE while focused and INVISIBLE when not.
 */
package app.carousel4

import android.view.View

class TileFocusListener(val holder: CarouselTileViewHolder) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        holder.binding.focusIndicator.run {
            visibility = when {
                !holder.hasProgress -> View.GONE
                hasFocus -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }

}
