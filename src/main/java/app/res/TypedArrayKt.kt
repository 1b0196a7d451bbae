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
