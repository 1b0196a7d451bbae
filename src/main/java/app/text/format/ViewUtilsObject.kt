/*
 * Each function forwards to the extension of the same name, called on its first argument with the
 * rest passed through, so all behaviour lives in those extensions and this holder adds none.
 */
package app.text.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import au.com.velsarex.widgets.core.StmTextView

/**
 * The ViewUtils helpers for callers that name the holder: ViewUtils.setSelectedBackground(view, ...)
 * and the like.
 */
object ViewUtils {
    fun setSelectedBackground(view: View, context: Context, isSelected: Boolean) =
        view.setSelectedBackground(context, isSelected)

    fun setSelectedTextColor(view: StmTextView, context: Context, isSelected: Boolean) =
        view.setSelectedTextColor(context, isSelected)

    /**
     * The builder comes from the applyStyledSpans extension; text, being a String, is never
     * changed.
     */
    fun applyStyledSpans(text: String, context: Context): SpannableStringBuilder =
        text.applyStyledSpans(context)

    fun setComposeContent(view: ComposeView, content: @Composable () -> Unit) = view.setComposeContent(content)
}
