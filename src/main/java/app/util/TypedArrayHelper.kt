/*
 * Thin wrappers over TypedArray reads by attribute index, in three naming sets. getInt and readInt
 * fall back to 0, getBoolean and readBoolean to false, when the attribute is absent; getDrawable,
 * requireDrawable and readDrawable all go through the androidx throwing extension.
 */
package app.util

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.content.res.getIntOrThrow

/**
 * Reads one styled attribute by its index; the OrThrow and require forms throw when the attribute
 * has no value.
 */
object TypedArrayHelper {
    fun getInt(typedArray: TypedArray, index: Int): Int = typedArray.getInt(index, 0)

    fun getBoolean(typedArray: TypedArray, index: Int): Boolean = typedArray.getBoolean(index, false)

    /**
     * Unlike the int and boolean getters of the same set, this has no default value: a missing
     * drawable throws.
     */
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable = typedArray.getDrawableOrThrow(index)

    fun getIntOrThrow(typedArray: TypedArray, index: Int): Int = typedArray.getIntOrThrow(index)

    fun getBooleanOrThrow(typedArray: TypedArray, index: Int): Boolean = typedArray.getBooleanOrThrow(index)

    /**
     * Same call as getIntOrThrow; requireInt and getIntOrThrow behave the same.
     */
    fun requireInt(typedArray: TypedArray, index: Int): Int = typedArray.getIntOrThrow(index)

    fun requireDrawable(typedArray: TypedArray, index: Int): Drawable = typedArray.getDrawableOrThrow(index)

    fun readInt(typedArray: TypedArray, index: Int): Int = typedArray.getInt(index, 0)

    fun readBoolean(typedArray: TypedArray, index: Int): Boolean = typedArray.getBoolean(index, false)

    fun readDrawable(typedArray: TypedArray, index: Int): Drawable = typedArray.getDrawableOrThrow(index)
}
