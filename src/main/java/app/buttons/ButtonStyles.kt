package app.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import au.com.velsarex.flash.R

/**
 * Hero button styles, as read from the HeroCarousel theme attributes.
 */
object ButtonStyles {
    fun matches(style: Int, value: Int): Boolean = style == value

    /**
     * The watchlist icon for [state]: 2 when the title is in the watchlist, 1 otherwise.
     */
    fun watchlistIcon(context: Context, style: Int, state: Int): Drawable? =
        ContextCompat.getDrawable(
            context,
            if (state == 2) R.drawable.ic_watchlist_added else R.drawable.ic_watchlist_add
        )
}
