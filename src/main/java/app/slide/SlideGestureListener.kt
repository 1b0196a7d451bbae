/*
 * Drives a vertical slide of viewToSlide, with secondView moved by the same translation, from
 * touch gestures. onDown records the start state, and onScroll drags both views with the finger. A
 * fling, or the release reported through onTouchReleased, animates them to 0 or to the bottom
 * offset. flingPending and the animating flag, which SlideAnimatorListener sets, keep fling, drag
 * and release from starting overlapping slides.
 */
package app.slide

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.eldalor.DisplayUtils
import au.com.velsarex.flash.R
import au.com.velsarex.player.mobile.widget.ExtFrameLayout
import deeplink.BranchInitCallback
import kotlin.math.abs

internal class SlideGestureListener(
    private val viewToSlide: ExtFrameLayout,
    private val secondView: FrameLayout,
    private val listener: BranchInitCallback
) : GestureDetector.SimpleOnGestureListener(), UpGestureListener {

    private var touchOffset: Float = 0f
    private var flingPending = false
    private val context = viewToSlide.context

    private val minFlingVelocity: Int by lazy {
        ViewConfiguration.get(viewToSlide.context).scaledMinimumFlingVelocity
    }
    private val interpolator = LinearInterpolator()
    private var parentHeight = (viewToSlide.parent as View).height
    /**
     * Example: a smaller screen dimension of 1080 gives 607, less the multi_view_2_ver_offset
     * dimension.
     */
    private val maxOffset: Int by lazy {
        val maxVideoHeight =
            (context.resources.displayMetrics.heightPixels.coerceAtMost(DisplayUtils.getScreenWidth(context)) * 0.5625F).toInt()
        maxVideoHeight - DisplayUtils.getDimensionPixelSizeValue(context, R.dimen.multi_view_2_ver_offset)
    }

    var animating = false
    var scrolled = false
    /**
     * True when the view's laid-out bottom equals its height, so its layout top is zero; targets
     * are then 0 or +getBottomOffset(), otherwise 0 or -getBottomOffset().
     */
    private var atBottom = true

    override fun onTouchReleased(ev: MotionEvent) {

        if (!flingPending && !animating) {
            // Defaults to returning where the slide started, and a release in the lower half of
            // the parent flips it. Example: parent 2000, view 600, no adjustment gives offset
            // 1400; from atBottom a release at rawY 1200 targets 1400, and one at 800 targets 0
            // with opening true.
            val target = (if (atBottom) 0 else -getBottomOffset())
                .let { if (ev.rawY > (parentHeight / 2)) if (atBottom) getBottomOffset() else 0 else it }
            slideTo(
                target,
                SlideAnimatorListener(this, if (atBottom) target == 0 else target == -getBottomOffset(), listener)
            )
        }
        if (!animating) scrolled = false
    }

    private fun slideTo(target: Int, listener: SlideAnimatorListener) {
        viewToSlide.animate()
            .translationY(target.toFloat())
            .setDuration(300)
            .setStartDelay(0)
            .setListener(listener)
            .setInterpolator(interpolator)

        secondView.animate()
            .translationY(target.toFloat())
            .setDuration(300)
            .setStartDelay(0)
            .setInterpolator(interpolator)
    }

    private fun getBottomOffset() = parentHeight - viewToSlide.height + getOffsetAdjustment()

    // Extra offset only applies when the sliding view has the 8:9 shape
    private fun getOffsetAdjustment(): Int {
        return if ((viewToSlide.width * 1.125F).toInt() == viewToSlide.height) {
            maxOffset
        } else {
            0
        }
    }

    override fun onDown(e: MotionEvent): Boolean {

        if (animating) {
            return true
        }

        flingPending = false
        atBottom = viewToSlide.bottom == viewToSlide.height
        parentHeight = (viewToSlide.parent as View).bottom
        // Keeps the gap between the view's current y and the finger so onScroll moves the view
        // without jumping to the touch point.
        touchOffset = viewToSlide.y - e.rawY
        return super.onDown(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        // Vertical travel no larger than the minimum fling velocity, compared here as pixels, is
        // consumed without setting flingPending, so the release snap still runs.
        if (e1 != null && abs(e1.rawY - e2.rawY) <= minFlingVelocity) return true

        // Set before SlideTouchDetector calls onTouchReleased for the same ACTION_UP, so that call
        // skips its own snap.
        flingPending = true

        if (animating || scrolled) return true
        if (e1 != null && !atBottom && e1.rawY <= e2.rawY) return true

        val target = e1?.let {
            return@let when {
                it.rawY <= e2.rawY && atBottom -> getBottomOffset()
                it.rawY >= e2.rawY && !atBottom -> 0 - getBottomOffset()
                else -> 0
            }
        } ?: 0

        slideTo(target, SlideAnimatorListener(this, target == 0 || target == -getBottomOffset(), listener))
        return true
    }


    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

        if (animating) {
            // A scroll during an animation blocks further drags and flings until a release outside
            // an animation clears the flag.
            scrolled = true
            return false
        }

        if (scrolled) {
            return false
        }

        var newY: Float = e2.rawY + touchOffset
        newY = if (newY < 0) {
            0f
        } else if (atBottom && newY >= getBottomOffset()) {
            getBottomOffset().toFloat()
        } else {
            newY
        }

        // Example with offset 1400 and atBottom false: newY 500 gives translation -900, and any
        // newY from 1400 up gives 0.
        val finalY = if (!atBottom) {
            if (newY >= getBottomOffset()) {
                0f
            } else {
                newY - getBottomOffset()
            }
        } else {
            newY
        }

        viewToSlide.translationY = finalY
        secondView.translationY = finalY

        return true
    }
}
