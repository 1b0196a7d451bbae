package app.title

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.carousel.CarouselSection
import app.text3.createTextSizeSpan
import app.ui.content.ScreenSize

/**
 * Builds a hero title: one line per title line, each in its own size, or the plain title in the
 * tile's size when there are no lines.
 */
object TitleFormatter {
    fun format(lines: List<CarouselSection.Line>, context: Context, title: String, size: ScreenSize): CharSequence {
        val builder = SpannableStringBuilder()
        if (lines.isEmpty()) {
            if (title.isNotEmpty()) {
                builder.append(title, createTextSizeSpan(context, size), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }
        lines.forEachIndexed { index, line ->
            if (index > 0) builder.append('\n')
            builder.append(line.text, createTextSizeSpan(context, line.size), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
