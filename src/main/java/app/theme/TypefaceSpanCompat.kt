/*
 * Span that sets one typeface on the text paint for drawing and measuring; createTypefaceSpan uses
 * it below API 28.
 */
package app.theme

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Compatibility implementation of [TypefaceSpan] that implements [MetricAffectingSpan].
 */
class TypefaceSpanCompat(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    /**
     * Applying the typeface when measuring as well keeps layout widths matched to the drawn
     * glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
