package app.layout

import android.widget.TextView
import app.text.fitSegments

/**
 * Fits separated text into a width: the leading parts, joined with the separator, that fit in
 * maxWidth at textSize (see fitSegments).
 */
object TextFitter {

    fun fitText(textView: TextView, text: String, separator: String, maxWidth: Float, textSize: Float): String =
        textView.fitSegments(text, separator, maxWidth, textSize)
}
