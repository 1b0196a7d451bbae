/*
 * A ConstraintLayout that inflates its status layout into itself and becomes focusable, even in
 * touch mode, during construction. The loader flag and the two message resources are plain
 * properties with no behavior in this class.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import au.com.velsarex.player.common.databinding.LoadingStatusViewBinding

/**
 * LoadingStatusView displays the loading status: a progress bar, an error message
 * and a retry button.
 */
class LoadingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    val binding = LoadingStatusViewBinding.inflate(LayoutInflater.from(context), this)

    var useAnimatedLoaders: Boolean = false
    var parsingErrorMessage: Int? = null
    var httpErrorMessage: Int = R.string.error_invalid_response

    val loadingStatusErrorMessage: CharSequence
        get() = binding.loadingErrorMessage.text

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
