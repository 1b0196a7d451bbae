/*
 * Animator update listener that moves the indicator. The animated Int becomes its top margin, and
 * its bottom margin moves from its current value toward indicatorEnd by the animated fraction.
 */
package app.carousel2

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class IndicatorMarginUpdater(
    private val indicatorView: View,
    private val indicatorEnd: Int,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    val animatedValue = animator.animatedValue as Int
    val baseBottomMargin =
        indicatorView.layoutParams
            .let { it as? android.view.ViewGroup.MarginLayoutParams }
            ?.bottomMargin ?: 0
    // For example, a bottom margin of 40, an end of 100 and a fraction of 0.5 give 30, so the
    // bottom margin becomes 70. toInt truncates toward zero.
    val difference = ((indicatorEnd - baseBottomMargin) * animator.animatedFraction).toInt()
    indicatorView.layoutParams =
        (indicatorView.layoutParams as ConstraintLayout.LayoutParams).apply {
          setMargins(
              0,
              animatedValue,
              0,
              baseBottomMargin + difference,
          )
        }
  }
}
