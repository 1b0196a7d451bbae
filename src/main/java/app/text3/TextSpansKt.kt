/*
 * Builds styled text for labels: text split by a separator with separate typeface and colour per
 * part, a headline with an optional tag, a title with one text appearance, and a title appearance
 * chosen by screen size. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's
 * edge is not styled.
 */
package app.text3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import app.theme.FontWeight
import app.theme.ThemeColor
import app.theme.ThemeResolver
import app.theme.TypefaceSpans
import app.ui.TypefaceSpan2
import app.ui.content.ScreenSize
import au.com.velsarex.flash.R
import image.loader.TextStyler

internal fun buildSeparatedText(
    context: Context,
    text: String,
    separator: String,
    textSpan: TypefaceSpan2 = TextStyler.defaultTextSpan(context),
    separatorSpan: TypefaceSpan2 = TextStyler.defaultSeparatorSpan(context),
): CharSequence {
    // Returns early, before any colours are resolved.
    if (text.isEmpty()) return ""
    val textColor: Int = ThemeResolver.resolveColor(context, ThemeColor.WHITE)
    val separatorColor: Int = ContextCompat.getColor(context, R.color.akela)
    val ssb: SpannableStringBuilder = SpannableStringBuilder(text)
    var startIndex: Int = 0
    // The pieces joined by the separator rebuild the text, so startIndex stays aligned with ssb.
    // For "A|BC" with "|", "A" covers 0–1, the separator 1–2 and "BC" 2–4.
    for (text1 in text.split(separator)) {
        ssb.setSpan(
            CharacterStyle.wrap(textSpan),
            startIndex,
            startIndex + text1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(textColor),
            startIndex,
            startIndex + text1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startIndex += text1.length
        // After the last piece startIndex equals text.length, so no separator span is added after
        // it.
        if (startIndex < text.length) {
            ssb.setSpan(
                CharacterStyle.wrap(separatorSpan),
                startIndex,
                startIndex + separator.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(separatorColor),
                startIndex,
                startIndex + separator.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex += separator.length
        }
    }
    return ssb
}
internal fun buildHeadlineText(context: Context, headline: String, headlineTag: String): SpannableStringBuilder {
    // Starts semi-bold for the tag and is switched to light for the headline when a tag exists.
    var prefix1: MetricAffectingSpan = TypefaceSpans.createTypefaceSpan(
        ThemeResolver.resolveTypeface(
            context,
            FontWeight.PRIMARY_SEMI_BOLD
        )
    )
    val prefix2: MetricAffectingSpan = TypefaceSpans.createTypefaceSpan(
        ThemeResolver.resolveTypeface(
            context,
            FontWeight.PRIMARY_LIGHT
        )
    )
    val spannableValue = SpannableStringBuilder()
    if (headlineTag.length > 0) {
        // The three-argument append spans only the appended range.
        spannableValue.append(headlineTag, prefix1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (headlineTag.length > 0) {
        prefix1 = prefix2
    }
    // With tag "LIVE" and headline "News", "LIVE" is semi-bold and " - News" is light. With no
    // tag, "News" alone is semi-bold. If the headline is empty, only the tag is added, and if both
    // are empty the builder stays empty.
    val prefix = if (headlineTag.length > 0) " - " else ""
    if (headline.length > 0) {
        spannableValue.append(prefix + headline, prefix1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannableValue
}
internal fun buildTitleText(textAppearance: Int, context: Context, title: String): CharSequence {
    if (title.isEmpty()) return ""
    // A single TextAppearanceSpan covers the whole title.
    val textAppearanceSpan: TextAppearanceSpan = TextAppearanceSpan(context, textAppearance)
    val ssb: SpannableStringBuilder = SpannableStringBuilder()
    ssb.append(title, textAppearanceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ssb
}
internal fun createTextSizeSpan(context: Context, textSize: ScreenSize): TextAppearanceSpan =
    when (textSize) {
        ScreenSize.LARGE -> {
            TextAppearanceSpan(context, R.style.CarouselTextAppearance_Hero_Title_Large)
        }
        ScreenSize.MEDIUM -> {
            TextAppearanceSpan(context, R.style.CarouselTextAppearance_Hero_Title_Medium)
        }
        ScreenSize.SMALL -> {
            TextAppearanceSpan(context, R.style.CarouselTextAppearance_Hero_Title_Small)
        }
        // UNKNOWN falls back to the base hero title style, which has no size suffix.
        ScreenSize.UNKNOWN -> {
            TextAppearanceSpan(context, R.style.CarouselTextAppearance_Hero_Title)
        }
    }
