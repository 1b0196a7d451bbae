/*
 * Groups stateless helpers that read pixel sizes, colors and screen width from a Context's
 * resources, scale sizes by 1.7777778, and parse color strings with a transparent fallback; most
 * have both an extension form and a plain-argument form.
 */
package app.eldalor

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import au.com.velsarex.flash.R
import kotlin.math.roundToInt

object DisplayUtils {

    // Shared DimensionProvider, created on first access.
    val lazyInstance = lazy { DimensionProvider() }

    object Helpers {
        @Dimension
        fun getElevationPx(context: Context): Float =
            context.resources.getDimension(R.dimen.multi_constraint_elevation)

        fun getColorValue(context: Context, color: Int): Int =
            context.getColor(color)

        /**
         * Returns whole pixels: the dimension is converted, then rounded, and a nonzero size gives
         * at least 1 px.
         */
        fun getDimensionPixelSizeValue(context: Context, dimen: Int): Int =
            context.resources.getDimensionPixelSize(dimen)

        fun getScreenWidth(context: Context): Int =
            context.resources.displayMetrics.widthPixels

        fun Int.scalePx(): Int {
            // Multiplies and rounds to nearest, so 9 gives 16 and 100 gives 178 (from 177.78).
            return (this * 1.7777778f).roundToInt()
        }

        /**
         * scalePx for callers that pass the value: scaleTo16x9(90) gives 160.
         */
        fun scaleTo16x9(value: Int): Int = value.scalePx()

        /**
         * getElevationPx read as a Context property.
         */
        @get:JvmName("elevationPxOf")
        val Context.elevationPx: Float
            get() = getElevationPx(this)

        @ColorInt
        fun String?.parseColorOrDefault(): Int {
            return try {
                this?.takeUnless { it.isEmpty() }?.let(Color::parseColor) // null if [this] is empty
            } catch (e: IllegalArgumentException) {
                Color.TRANSPARENT
            } ?: Color.TRANSPARENT // transparent if [this] is null or empty

        }

        @ColorInt
        @JvmName("parseColorOrDefaultOf")
        fun parseColorOrDefault(color: String?): Int = color.parseColorOrDefault()

    }
}
