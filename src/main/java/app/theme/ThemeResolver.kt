/*
 * Maps ThemeColor and FontWeight values to theme attributes and resolves them from the context's
 * current theme into a colour int or a Typeface. Each lookup obtains a one-entry styled attribute
 * array, reads index 0 and recycles the array in finally. An attribute the theme lacks becomes
 * ThemeError.MissingAttribute carrying the attribute's entry name. ThemeResolver offers the same
 * two calls for callers that pass a Context.
 */
package app.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import app.errors.ThemeError
import au.com.velsarex.flash.R

/**
 * Returns the [color] resolved from the current theme.
 */
@ColorInt
fun Context.resolveColor(color: ThemeColor): Int {
    @AttrRes val attributeId = when (color) {
        ThemeColor.BRAND -> R.attr.colorBrand
        ThemeColor.BLACK -> R.attr.colorBlack
        ThemeColor.WHITE -> R.attr.colorWhite
        ThemeColor.PRIMARY_LIGHT -> R.attr.colorPrimaryLight
        ThemeColor.LIVE -> R.attr.colorLive
    }

    // The array holds only this attribute, so it is read at index 0.
    val array = theme.obtainStyledAttributes(intArrayOf(attributeId))
    try {
        // getColorOrThrow throws IllegalArgumentException when the theme lacks the attribute, and
        // that is rethrown as MissingAttribute.
        return array.getColorOrThrow(0)
    } catch (e: IllegalArgumentException) {
        val name = resources.getResourceEntryName(attributeId)
        throw ThemeError.MissingAttribute(name)
    } finally {
        // Recycling in finally releases the array on the return path and on every throw path.
        array.recycle()
    }
}

/**
 * Returns the [Typeface] for the given [weight] from the current theme.
 */
fun Context.resolveTypeface(weight: FontWeight): Typeface {
    @AttrRes val attributeId = when (weight) {
        FontWeight.PRIMARY -> R.attr.primaryFont
        FontWeight.PRIMARY_LIGHT -> R.attr.primaryFontLight
        FontWeight.PRIMARY_REGULAR -> R.attr.primaryFontRegular
        FontWeight.PRIMARY_SEMI_BOLD -> R.attr.primaryFontSemiBold
        FontWeight.SECONDARY -> R.attr.secondaryFont
    }
    val array = theme.obtainStyledAttributes(intArrayOf(attributeId))
    // The name is looked up before try so that both the not-found message and MissingAttribute can
    // use it.
    val name = resources.getResourceEntryName(attributeId)
    try {
        val resourceId = array.getResourceIdOrThrow(0)
        // A null font becomes Resources.NotFoundException, which the IllegalArgumentException
        // catch does not handle, so it reaches the caller.
        return ResourcesCompat.getFont(this, resourceId)
            ?: throw Resources.NotFoundException("Resource for $name attribute not found")
    } catch (e: IllegalArgumentException) {
        throw ThemeError.MissingAttribute(name)
    } finally {
        array.recycle()
    }
}

/**
 * The same lookups for callers that pass the context.
 */
object ThemeResolver {
    @ColorInt
    fun resolveColor(context: Context, color: ThemeColor): Int = context.resolveColor(color)

    fun resolveTypeface(context: Context, weight: FontWeight): Typeface = context.resolveTypeface(weight)
}
