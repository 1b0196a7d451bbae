/*
 * Wraps an inflated button and resume progress indicator in one layout, forwarding enabled state,
 * focus and click listeners to the inner button and pushing text and progress values into the
 * bound views.
 */
package app.carousel2

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ProgressButtonBinding
import au.com.velsarex.flash.R

/**
 * A specialized button view that wraps a default button with a resume progress indicator.
 */
class HeroWatchButtonView(context: Context) : ConstraintLayout(context, null, 0) {
    val binding: ProgressButtonBinding

    init {
        View.inflate(context, R.layout.button_hero_watch, this)
        // Binding happens after inflation, since it looks up the children just added to this view.
        binding = ProgressButtonBinding.bind(this)
    }

    override fun isEnabled(): Boolean {
        return binding.button.isEnabled
    }

    override fun isFocused(): Boolean {
        return binding.button.isFocused
    }

    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }

    var resumeProgressColor: Int = 0
        set(value) {
            binding.resumeProgress.fgColor = value
            field = value
        }

    var resumeProgressPercentage = 0
        set(value) {
            // The indicator shows only for positive values; 0 or a negative percentage hides it,
            // while 25 shows it at 25.
            binding.resumeProgress.isVisible = value > 0
            binding.resumeProgress.percentage = value
            field = value
        }
    var text: String = ""
        set(value) {
            binding.button.text = value
            field = value
        }
}
