/*
 * Tracks a slide animation's lifetime for SlideGestureListener, which ignores touches while
 * animating is true, and on completion reports the final position to the fragment's view model.
 * The caller decides opening, which chooses between onSlideOpened and onSlideClosed.
 */
package app.slide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.player.control2.MobilePlayerFragment
import deeplink.BranchInitCallback

internal class SlideAnimatorListener(
    private val gestureListener: SlideGestureListener,
    private val opening: Boolean,
    var listener: BranchInitCallback
) : AnimatorListenerAdapter() {
    /**
     * Cancelling only clears the animating flag; the view model is notified from onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        gestureListener.animating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        gestureListener.animating = false
        listener.activity.apply {
            this as MobilePlayerFragment
            viewModel.onSlidePositionChanged(opening, false)
            if (viewModel.isSlideTrackingEnabled()) {
                if (opening) {
                    viewModel.onSlideOpened()
                } else {
                    viewModel.onSlideClosed(true)
                }
            }
        }
        animation.removeListener(this)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        gestureListener.animating = true
    }

}
