/*
 * Wraps one image button inflated from a layout so that focus, the click listener and the
 * foreground drawable act on that inner button rather than on the frame.
 */
package au.com.velsarex.carousel.mobile.sections.hero

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import au.com.velsarex.flash.R
import app.ui.binding.ImageButtonBinding
import app.views.ViewFinder as ChildViewFinder

class HeroWatchlistButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ImageButtonBinding

    /**
     * Reports the inner button's focus, since the frame itself normally does not hold focus.
     */
    override fun isFocused(): Boolean = binding.imageButton.isFocused

    fun setForegroundDrawable(drawable: Drawable?) {
        binding.imageButton.foreground = drawable
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.imageButton.setOnClickListener(listener)
    }

    init {
        // The frame takes focus only if no descendant accepts it, so the inner button receives it
        // first.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        LayoutInflater.from(context).inflate(R.layout.button_hero_watchlist, this, true)
        // Throws with the resource name if the layout lacks the button, rather than failing later
        // on a null binding.
        val button = ChildViewFinder.findChildViewById<ImageButton>(this, R.id.watchlist_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.watchlist_button))
            )
        binding = ImageButtonBinding(button)
    }
}
