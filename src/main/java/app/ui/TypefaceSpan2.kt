/*
 * Swaps the font family a TextPaint uses for both drawing and measuring, while keeping the paint's
 * existing style.
 */
package app.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint?): Unit = updateTypeface(tp)

    override fun updateMeasureState(textPaint: TextPaint): Unit = updateTypeface(textPaint)

    private fun updateTypeface(textPaint: TextPaint?) {
        val oldTypeface: Typeface? = textPaint!!.typeface
        // A paint with no typeface falls back to style 0, the normal style. Bold text stays bold
        // in the new family.
        val oldStyle: Int = oldTypeface?.style ?: 0
        val newTypeface: Typeface = Typeface.create(typeface, oldStyle)

        textPaint.typeface = newTypeface
    }
}
