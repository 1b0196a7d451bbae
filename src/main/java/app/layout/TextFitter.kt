package app.layout

import android.graphics.Paint
import android.widget.TextView

/**
 * Fits separated text into a width: keeps the leading parts, joined with the separator, whose
 * width measured with the text view's paint at textSize stays within maxWidth.
 */
object TextFitter {

    fun fitText(textView: TextView, text: String, separator: String, maxWidth: Float, textSize: Float): String {
        val paint = Paint(textView.paint).apply { this.textSize = textSize }
        var fitted = ""
        for (part in text.split(separator)) {
            val candidate = if (fitted.isEmpty()) part else fitted + separator + part
            if (paint.measureText(candidate) > maxWidth) break
            fitted = candidate
        }
        return fitted
    }
}
