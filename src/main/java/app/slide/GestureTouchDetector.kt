/*
 * Lets a GestureDetector be attached directly as a view's touch listener; onTouch is final, so
 * subclasses change behaviour by overriding onTouchEvent.
 */
package app.slide

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal open class GestureTouchDetector(
    context: Context,
    listener: SlideGestureListener
) :
    GestureDetector(context, listener), View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouch(view: View?, event: MotionEvent): Boolean = onTouchEvent(event)
}
