/*
 * Turns touch events on a view into swipe-left, swipe-right and single-tap callbacks that
 * subclasses override. onTouch passes every event to a GestureDetector, whose inner listener sorts
 * flings by velocity and direction.
 */
package cast.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

open class SwipeTouchListener(context: Context) : View.OnTouchListener {

  private val minFlingVelocity by lazy { ViewConfiguration.get(context).scaledMinimumFlingVelocity }
  private val gestureDetector = GestureDetector(context, FlingListener())

  final override fun onTouch(v: View, event: MotionEvent): Boolean {
    // Calling performClick on finger-up keeps click listeners and accessibility click events
    // working while the detector consumes the touch.
    if (event.action == MotionEvent.ACTION_UP) {
      v.performClick()
    }
    return gestureDetector.onTouchEvent(event)
  }

  open fun onSwipeLeft() {}

  open fun onSwipeRight() {}

  open fun onSingleTap() {}

  private inner class FlingListener : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true on down lets the detector keep tracking the gesture, so it can later report
     * flings and confirmed taps.
     */
    override fun onDown(e: MotionEvent): Boolean {
      return true
    }

    override fun onFling(
      e1: MotionEvent?,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      var result = false

      // A fling counts once either axis reaches the minimum velocity, but only mostly horizontal
      // ones fire a callback: velocityX -900 with velocityY 300 calls onSwipeLeft, while a
      // vertical fling is consumed silently.
      if (abs(velocityX) >= minFlingVelocity || abs(velocityY) >= minFlingVelocity) {
        if (abs(velocityX) > abs(velocityY)) {
          if (velocityX >= 0) {
            onSwipeRight()
          } else {
            onSwipeLeft()
          }
        }
        result = true
      }
      return result
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      onSingleTap()

      return super.onSingleTapConfirmed(e)
    }

  }

}
