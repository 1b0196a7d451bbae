/*
 * Checks that the context's theme defines every attribute in the base, carousel and
 * caller-supplied sets, throwing MissingAttributeException named after the first absent attribute
 * found.
 */
package app.carousel.internal

import android.content.Context

import kotlin.collections.listOf

internal object ThemeAttributes {
  class MissingAttributeException(attrName: String) :
    IllegalArgumentException("\"$attrName\" attribute missing from theme")

  fun requireThemeAttributes(context: Context, attrs: IntArray) {
    listOf(RequiredThemeAttrs.baseAttrs, RequiredThemeAttrs.carouselAttrs, attrs)
      .forEach { attributes ->
        context
          .theme
          .obtainStyledAttributes(attributes)
          .apply {
            attributes.forEachIndexed { index, attr ->
              if (!hasValue(index)) {
                // Recycled here because the trailing also-recycle is skipped once the exception
                // propagates.
                this.recycle()
                throw MissingAttributeException(
                  context.resources.getResourceEntryName(attr)
                )
              }
            }
          }
          .also { it.recycle() }
      }
  }
}
