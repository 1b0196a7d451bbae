/*
 * Shows a two-part styled title, with a primary-styled lead-in followed by the separator and an
 * asset title in the secondary style, and a gradient that fades out the right edge. setAssetTitle
 * builds the ready-to-cast message plus an optional title and sends it straight to the base
 * setText. Any other non-empty setText gets the asset-title prefix put in front of it by the
 * override. onLayout rebuilds the fade whenever the bounds change, because the gradient depends on
 * the current width.
 */
package au.com.velsarex.player.cast.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import image.loader.TextStyler

class PersistentControlTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StmTextView(context, attrs) {

    /**
     * The three strings are read from resources once, on first use.
     */
    private val readyToCastMessage: String by lazy {
        context.getString(R.string.ready_to_cast_message)
    }

    private val prefix: String by lazy {
        context.getString(R.string.cast_persistent_control_asset_title_prefix)
    }

    private val separator: String by lazy {
        context.getString(R.string.cast_persistent_control_title_separator)
    }

    /**
     * Built on each access, from the width then. With a width of 1000 and spacing_xxxl of 96, it
     * fades from white at x=904 to transparent at x=1000.
     */
    private val shader: LinearGradient get() = run {

        LinearGradient(
            width - resources.getDimension(R.dimen.spacing_xxxl),
            0f,
            width.toFloat(),
            0f,
            Color.WHITE,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

    fun setAssetTitle(assetTitle: String?) {

        // With a null or empty title the result is just the ready message, because the second
        // append adds an empty string.
        val sb = SpannableStringBuilder()

        // Append and apply default message
        TextStyler.primarySpan(context).apply {
            sb.append(
                (readyToCastMessage),
                (this),
                (Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            )
        }

        // Append separator and asset title
        TextStyler.secondarySpan(context).apply {
            sb.append(
                when {
                    // For the title "X", this appends the separator followed by "X".
                    assetTitle.isNullOrEmpty().not() -> "${separator}${assetTitle}"
                    else -> ""
                },
                (this),
                (Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            )
        }

        // Calls the base setText directly so the override below does not add the asset-title
        // prefix to the message built here.
        super.setText(sb, BufferType.NORMAL)
    }

    // Fades out the right edge of the text once the width is known
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when the bounds changed, since its start and end points come
        // from the width.
        if (changed) {
            paint.shader = shader
        }
    }

    override fun setText(text: CharSequence?, type: BufferType) {

        // Null or empty text is passed through unchanged, with no prefix.
        when (text.isNullOrEmpty()) {
            true -> {
                super.setText(text, type)
            }
            false -> {
                val sb = SpannableStringBuilder()

                // Append asset title prefix
                TextStyler.primarySpan(context).apply {
                    sb.append(
                        (prefix),
                        (this),
                        (Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    )
                }

                // Append separator and actual asset title
                TextStyler.secondarySpan(context).apply {
                    sb.append(
                        ("${separator}${text}"),
                        (this),
                        (Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    )
                }

                // Keeps the buffer type the caller asked for.
                super.setText(sb, type)
            }
        }
    }
}
