package image.loader

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Text styling helpers for the app's text widgets.
 */
object TextStyler {
    /**
     * Sets the view's typeface to its family at the given weight (100 to 1000).
     */
    fun applyFontWeight(view: TextView, weight: Int) {
        view.typeface = Typeface.create(view.typeface, weight, false)
    }

    /**
     * Span of the leading part of a two-part title (the cast mini controller's title): bold.
     */
    fun primarySpan(context: Context): StyleSpan = StyleSpan(Typeface.BOLD)

    /**
     * Span of the trailing part of a two-part title: normal weight.
     */
    fun secondarySpan(context: Context): StyleSpan = StyleSpan(Typeface.NORMAL)
}
