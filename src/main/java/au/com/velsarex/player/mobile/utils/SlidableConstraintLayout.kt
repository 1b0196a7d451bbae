/*
 * Takes over a touch gesture once it moves vertically past the touch slop, then hands the gesture
 * to touchListener. The listener sees ACTION_DOWN during interception and decides whether the
 * gesture may be taken. If it returns false, every later move stays with the children. After
 * interception, onTouchEvent forwards the remaining events to the same listener.
 */
package au.com.velsarex.player.mobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class SlidableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val touchSlop: Int
    private var lastTouchY = 0
    private var dragging = false

    var touchListener: View.OnTouchListener? = null
    private var touchEnabled = true

    /**
     * Starts true, so a missing listener still lets drags be intercepted. It is reset to true on
     * up or cancel.
     */
    private var listenerConsumed = true

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)
        if (!touchEnabled) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                lastTouchY = ev.y.toInt()
                listenerConsumed =
                    touchListener?.run { onTouch(this@SlidableConstraintLayout, ev) } ?: true
            }

            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point, because lastTouchY is set only on
                // ACTION_DOWN. For example, with slop 8, a down at y=100 and a move to 109 give
                // diff 9, which exceeds 8 and starts the drag.
                val diffY: Int = abs(lastTouchY - ev.y.toInt())

                if (!listenerConsumed) {
                    return false
                } else if (dragging) {
                    return true
                } else if (diffY > touchSlop) {
                    dragging = true
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
                listenerConsumed = true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are not consumed when there is no listener or when touchEnabled is false.
        return touchEnabled
                && touchListener?.run { onTouch(this@SlidableConstraintLayout, event) } ?: false
    }
}
