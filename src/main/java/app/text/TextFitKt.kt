package app.text

import android.graphics.Paint
import android.view.View
import android.widget.TextView

/**
 * The leading segments of [text] (split on [separator]) that fit in [maxWidth] pixels at
 * [textSize], joined again with [separator]; segments that do not fit are dropped from the end.
 */
fun TextView.fitSegments(text: String, separator: String, maxWidth: Float, textSize: Float): String {
    if (text.isEmpty()) return ""
    val paint = Paint(paint).apply { this.textSize = textSize }
    val segments = text.split(separator).toMutableList()
    var fitted = segments.joinToString(separator)
    while (segments.size > 1 && paint.measureText(fitted) > maxWidth) {
        segments.removeAt(segments.lastIndex)
        fitted = segments.joinToString(separator)
    }
    return fitted
}

/**
 * Shows [text], or hides the view when it is empty.
 */
fun TextView.setFittedText(text: CharSequence) {
    this.text = text
    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
}
