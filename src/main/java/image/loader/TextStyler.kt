package image.loader

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.TextView
import app.theme.FontWeight
import app.theme.ThemeResolver
import app.ui.TypefaceSpan2

/**
 * Text styling helpers for the app's text widgets.
 */
object TextStyler {
    /**
     * Sets the view's typeface to its family at the given weight (100 to 1000).
     */
    fun applyFontWeight(view: TextView, weight: Int) {
        view.typeface = Typeface.create(view.typeface, weight, false)
    }

    /**
     * Fades the view in over duration milliseconds.
     */
    fun fade(view: TextView, duration: Int) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration.toLong()).start()
    }

    /**
     * Span of the leading part of a two-part title (the cast mini controller's title): bold.
     */
    fun primarySpan(context: Context): StyleSpan = StyleSpan(Typeface.BOLD)

    /**
     * Span of the trailing part of a two-part title: normal weight.
     */
    fun secondarySpan(context: Context): StyleSpan = StyleSpan(Typeface.NORMAL)

    /**
     * The span for the text pieces of separated texts: the theme's regular primary font.
     */
    fun defaultTextSpan(context: Context): TypefaceSpan2 =
        TypefaceSpan2(ThemeResolver.resolveTypeface(context, FontWeight.PRIMARY_REGULAR))

    /**
     * The span for the separators of separated texts: the theme's light primary font.
     */
    fun defaultSeparatorSpan(context: Context): TypefaceSpan2 =
        TypefaceSpan2(ThemeResolver.resolveTypeface(context, FontWeight.PRIMARY_LIGHT))

    /**
     * The span for medium-weight footer text on the sign-in screen: the theme's semi-bold
     * primary font.
     */
    fun mediumTypefaceSpan(context: Context): TypefaceSpan2 =
        TypefaceSpan2(ThemeResolver.resolveTypeface(context, FontWeight.PRIMARY_SEMI_BOLD))

    /**
     * The span for bold italic footer text on the sign-in screen: the theme's primary font, bold
     * italic.
     */
    fun boldItalicTypefaceSpan(context: Context): TypefaceSpan2 =
        TypefaceSpan2(Typeface.create(ThemeResolver.resolveTypeface(context, FontWeight.PRIMARY), Typeface.BOLD_ITALIC))

    /**
     * Sets the text on the view.
     */
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}

/**
 * [TextStyler.applyFontWeight] on this view.
 */
fun TextView.applyFontWeight(weight: Int) = TextStyler.applyFontWeight(this, weight)
