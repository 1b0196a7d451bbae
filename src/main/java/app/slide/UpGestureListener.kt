/*
 * Receives the ACTION_UP event that ends a touch gesture.
 */
package app.slide

import android.view.MotionEvent

internal interface UpGestureListener {
    fun onTouchReleased(ev: MotionEvent)
}
