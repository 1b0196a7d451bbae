/*
 * Animator update listener that sets the indicator's background to each animated ARGB value,
 * skipping non-Int values.
 */
package app.carousel2

import android.animation.ValueAnimator
import android.view.View

class IndicatorColorUpdater(
    private val indicatorView: View,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    (animator.animatedValue as? Int)?.let(indicatorView::setBackgroundColor)
  }
}
