package app.res

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/**
 * The int at index, 0 when the attribute is not set.
 */
fun TypedArray.intAt(index: Int): Int = getInt(index, 0)

/**
 * The drawable at index, null when the attribute is not set.
 */
fun TypedArray.drawableAt(index: Int): Drawable? = getDrawable(index)

/**
 * The dimension at index in whole pixels, 0 when the attribute is not set.
 */
fun TypedArray.dimension(index: Int): Int = getDimensionPixelSize(index, 0)

/**
 * The boolean at index, false when the attribute is not set.
 */
fun TypedArray.flag(index: Int): Boolean = getBoolean(index, false)

/**
 * The dimension at index in whole pixels, 0 when the attribute is not set.
 */
fun TypedArray.dimensionPixelSizeAt(index: Int): Int = getDimensionPixelSize(index, 0)
