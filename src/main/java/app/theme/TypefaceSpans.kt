package app.theme

import android.graphics.Typeface
import android.os.Build
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

/**
 * Provides a compatible implementation of [TypefaceSpan] and [TypefaceSpanCompat]
 * depending on the Android API we are running on.
 */
fun Typeface.createTypefaceSpan(): MetricAffectingSpan {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // TypefaceSpan(Typeface) is only available from API 28
        TypefaceSpan(this)
    } else {
        // Below API 28, the compat span applies the same typeface through MetricAffectingSpan.
        TypefaceSpanCompat(this)
    }
}

/**
 * The same span for callers that pass the typeface.
 */
object TypefaceSpans {
    fun createTypefaceSpan(typeface: Typeface): MetricAffectingSpan = typeface.createTypefaceSpan()
}
