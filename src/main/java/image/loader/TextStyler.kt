package image.loader

import android.graphics.Typeface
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
}
