package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import au.com.velsarex.widgets.core.AnimatedRevealText

class RevealEndListener(val revealText: AnimatedRevealText) : AnimatorListenerAdapter() {
    /**
     * Tells the view's listener that the whole message has been revealed.
     */
    override fun onAnimationEnd(animation: Animator) {
        revealText.animationEndListener()
    }
}
