/*
 * Animator update listener that assigns prebuilt gradient drawables to a bottom view and an
 * optional inset view on each frame, without using the animated value.
 */
package app.carousel2

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View

class GradientTransitionUpdater(
    private val bottomGradientView: View,
    private val bottomGradient: GradientDrawable,
    private val bottomInsetView: View?,
    private val bottomInsetGradient: GradientDrawable,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    bottomGradientView.background = bottomGradient
    bottomInsetView?.background = bottomInsetGradient
  }
}
