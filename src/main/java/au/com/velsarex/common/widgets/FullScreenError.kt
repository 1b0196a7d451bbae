/*
 * A full-screen error panel with a title, an HTML-formatted message, an action button and a logo,
 * whose properties each write straight through to their view when set. Initial values don't pass
 * through the setters. The init block therefore pushes the default message into the view, while
 * the title, the button text and the visibility flags keep what the layout inflated. A default
 * click listener is wired at construction, and setErrorButtonAction replaces it.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import app.ratings.CallbackClickListener
import app.ratings.ErrorClickListener
import app.ratings.ErrorViewBinder
import app.ui2.ResourceStrings
import androidx.core.text.HtmlCompat
import ui.holders.FullScreenErrorBinding

class FullScreenError @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * ErrorViewBinder is the lazy initializer. The binding is created on first read, which happens
     * during construction because actionButton and isLogoVisible read it in their initializers.
     */
    private val bindingLazy = lazy(ErrorViewBinder(context, this))
    private val binding: FullScreenErrorBinding by bindingLazy

    /**
     * Each renamed JVM setter avoids a signature clash with the matching explicit setter function
     * below, such as setTitleVisible.
     */
    @set:JvmName("setTitleVisibleValue")
    var isTitleVisible = true
        set(value) {
            field = value
            binding.errorTitle.isVisible = field
        }

    @set:JvmName("setTitleTextValue")
    var titleText = ""
        set(value) {
            field = value
            binding.errorTitle.text = value
        }

    @set:JvmName("setErrorMessageValue")
    var errorMessage = ResourceStrings.getString(context, R.string.error_unknown_generic)
        set(value) {
            field = value
            binding.errorMessage.text = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
        }

    @set:JvmName("setErrorButtonTextValue")
    var errorButtonText = ResourceStrings.getString(context, R.string.retry)
        set(value) {
            field = value
            binding.errorButton.text = value
        }

    var actionButton: Button = binding.errorButton

    /**
     * Starts from the logo visibility the layout inflated rather than from a fixed default.
     */
    @set:JvmName("setLogoVisibleValue")
    var isLogoVisible = binding.appLogo.isVisible
        set(value) {
            field = value
            binding.appLogo.isVisible = field
        }

    @set:JvmName("setErrorButtonVisibleValue")
    var isErrorButtonVisible = true
        set(value) {
            field = value
            binding.errorButton.isVisible = field
        }

    init {
        binding.apply {
            // Replaced by setErrorButtonAction, since a view keeps only one click listener.
            errorButton.setOnClickListener(ErrorClickListener(this@FullScreenError, 0))
            errorMessage.text = HtmlCompat.fromHtml(this@FullScreenError.errorMessage, 0)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Removes backgroundView's image before the plain color is applied to this layout.
        binding.backgroundView.setImageDrawable(null)
        super.setBackgroundColor(color)
    }

    // Callers set the texts and flags through these functions.
    fun setTitleVisible(visible: Boolean) { isTitleVisible = visible }
    fun setTitleText(text: String) { titleText = text }
    fun setErrorMessage(message: String) { errorMessage = message }
    fun setErrorButtonText(text: String) { errorButtonText = text }
    fun setLogoVisible(visible: Boolean) { isLogoVisible = visible }
    fun setErrorButtonVisible(visible: Boolean) { isErrorButtonVisible = visible }

    fun setErrorButtonAction(callback: () -> Unit) {
        binding.errorButton.setOnClickListener(CallbackClickListener(callback, 0))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
