/*
 * Extension helpers for fragments and views. The colour and visibility helpers map one boolean
 * onto one of two resources or states. The styling helper splits text on markers and passes each
 * piece to SpannableTextHelper with a style chosen for that piece.
 */
package app.text.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy as d3_2
import androidx.fragment.app.Fragment
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import spans.SpannableTextHelper

/**
 * T is not reified, so as? gives null only when the key is missing or maps to null, and both cases
 * reach the IllegalStateException.
 */
fun <T> Fragment.getRequiredArgument(key: String) = requireArguments().get(key) as? T
    ?: throw IllegalStateException("Fragment $this does not have any arguments of $key.")

fun View.setSelectedBackground(context: Context, isSelected: Boolean) {
    setBackgroundColor(
        if (isSelected) context.getColor(R.color.selected_button_bg)
        else context.getColor(R.color.normal_button_bg)
    )
}

fun StmTextView.setSelectedTextColor(context: Context, isSelected: Boolean) {
    setTextColor(
        if (isSelected) context.getColor(R.color.selected_button_text)
        else context.getColor(R.color.normal_button_text)
    )
}

fun View.setHidden(isHidden: Boolean) {
    visibility = if (isHidden) View.GONE else View.VISIBLE
}

fun View.hideWhen(predicate: () -> Boolean) = setHidden(predicate())

/**
 * Does nothing for a null child, or for one whose parent is not a ViewGroup.
 */
fun removeFromParent(child: ViewGroup?) {
    (child?.parent as? ViewGroup)?.removeView(child)
}

fun ComposeView.setComposeContent(content: @Composable () -> Unit) {
    // Set before the content so the composition is disposed when the view tree's lifecycle owner
    // is destroyed, not when the view detaches.
    setViewCompositionStrategy(
        d3_2.DisposeOnViewTreeLifecycleDestroyed
    )
    setContent(content)
}

/**
 * Splits on '~' and appends each piece in order, dropping the markers. For example, "a~*b*~c"
 * appends regular "a", bold "b" and regular "c". An empty piece, such as one from a leading '~',
 * is still appended.
 */
fun String.applyStyledSpans(context: Context): SpannableStringBuilder {
    val regularSpanDelimiter = Pair("~", R.style.Span_RegularText)
    val boldSpanDelimiter = Pair("*", R.style.Span_HighLightedBoldText)
    val span = SpannableStringBuilder()
    this.split(regularSpanDelimiter.first).forEach { string ->
        string.contains(boldSpanDelimiter.first).apply {
            // A '*' anywhere in a piece makes the whole piece bold and removes every '*', so "x*y"
            // is appended as bold "xy".
            if (this) {
                SpannableTextHelper.appendStyledText(
                    span,
                    context,
                    string.replace(boldSpanDelimiter.first, ""),
                    boldSpanDelimiter.second
                )
            } else {
                SpannableTextHelper.appendStyledText(
                    span,
                    context,
                    string,
                    regularSpanDelimiter.second
                )
            }
        }
    }
    return span
}
