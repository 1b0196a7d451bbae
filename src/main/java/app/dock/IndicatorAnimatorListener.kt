/*
 * Moves an indicator's rectangle from one rectangle toward another as a ValueAnimator runs. On
 * each frame it blends all four edges with the indicator's lerp and writes them into indicatorRect
 * in place. It then invalidates the indicator so it redraws.
 */
package app.dock

import android.animation.ValueAnimator
import android.graphics.Rect
import au.com.velsarex.widgets.docknavigationview.BottomNavigationViewIndicator

class IndicatorAnimatorListener(
    private val indicator: BottomNavigationViewIndicator,
    private val startRect: Rect,
    private val targetRect: Rect
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // animatedFraction already reflects the animator's interpolator. startRect and targetRect
        // are held by reference, so changing them mid-run bends the path.
        val fraction = animation.animatedFraction
        indicator.indicatorRect.set(
            BottomNavigationViewIndicator.lerp(
                fraction,
                startRect.left,
                targetRect.left
            ),
            BottomNavigationViewIndicator.lerp(
                fraction,
                startRect.top,
                targetRect.top
            ),
            BottomNavigationViewIndicator.lerp(
                fraction,
                startRect.right,
                targetRect.right
            ),
            BottomNavigationViewIndicator.lerp(
                fraction,
                startRect.bottom,
                targetRect.bottom
            )
        )
        indicator.invalidate()

    }

}
