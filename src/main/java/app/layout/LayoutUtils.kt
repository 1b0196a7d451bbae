package app.layout

import android.widget.TextView

/**
 * Positions of laid-out views within their parent.
 */
object LayoutUtils {
    /**
     * The top of the first line of text, in the parent's coordinates.
     */
    fun getTextTop(textView: TextView): Int = textView.top + textView.totalPaddingTop
}
