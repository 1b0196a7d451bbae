/*
 * Holds the start delay, interval and animator handle used to reveal this text view's text. The
 * two timings are read from styled attributes at construction. Outside the layout editor the text
 * starts empty, and any animator is cancelled when the view leaves the window.
 */
package au.com.velsarex.widgets.core

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.device2.DeviceHelper

/**
 * Text view holding the start delay, interval and animator used to reveal its text.
 */
class AnimatedRevealText /*for xml*/ @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): AppCompatTextView(context, attrs, 0) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    var revealStartDelay: Int = INITIAL_VALUE
    var revealInterval = INITIAL_VALUE
    var animationEndListener: () -> Unit = {}

    var revealAnimator: ValueAnimator? = null

    init {
        // Index 1 of the styleable gives the start delay, defaulting to 1000, and index 0 gives
        // the interval, defaulting to 25.
        val a = context.obtainStyledAttributes(attrs, DeviceHelper.revealStyleable, INITIAL_VALUE, INITIAL_VALUE)
        revealStartDelay = a.getInt(1, 1000)
        revealInterval = a.getInt(0, 25)
        a.recycle()

        if (!isInEditMode) {
            text = ""
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Listeners are removed before cancelling, so the cancel does not fire end callbacks on a
        // detached view.
        revealAnimator?.apply {
            removeAllListeners()
            cancel()
        }
    }
}
