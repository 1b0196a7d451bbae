/*
 * Feeds each event to the gesture detector first, so onFling runs before onTouchReleased on
 * ACTION_UP. It claims ACTION_DOWN so the view keeps receiving the gesture.
 */
package app.slide

import android.content.Context
import android.view.MotionEvent

internal class SlideTouchDetector(context: Context, listener: SlideGestureListener) :
    GestureTouchDetector(context, listener) {

    lateinit var upGestureListener: UpGestureListener

    init {
        // Always true for SlideGestureListener, so the lateinit property is set before any event.
        if (listener is UpGestureListener) {
            upGestureListener = listener
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                upGestureListener.onTouchReleased(ev)
            }
        }
        return result
    }
}
