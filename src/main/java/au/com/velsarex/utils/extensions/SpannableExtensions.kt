package au.com.velsarex.utils.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

/**
 * Appends text styled with the given text appearance.
 */
fun SpannableStringBuilder.append(
    context: Context,
    text: CharSequence,
    @StyleRes style: Int
): SpannableStringBuilder =
    append(text, TextAppearanceSpan(context, style), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
