package spans

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

/**
 * Appends text to a builder with a text appearance style over just the appended part.
 */
object SpannableTextHelper {

    @JvmStatic
    fun appendStyledText(
        builder: SpannableStringBuilder,
        context: Context,
        text: CharSequence,
        @StyleRes style: Int
    ): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(TextAppearanceSpan(context, style), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
