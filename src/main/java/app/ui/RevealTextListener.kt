/*
 * Reveals a message step by step while a ValueAnimator runs. On each update, the animated Int is
 * used as a cut-off index.
 */
package app.ui

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import au.com.velsarex.widgets.core.AnimatedRevealText

class RevealTextListener(val revealText: AnimatedRevealText, val message: String) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be an Int within 0..message.length. For example, with "Hello"
        // and value 2, "He" stays visible and "llo" gets colour 0, which is transparent.
        with(animation.animatedValue as Int) {
            revealText.apply {
                // Hides the part of the message from the animated index to its end.
                text = SpannableString(message).apply {
                    setSpan(ForegroundColorSpan(0), this@with, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
