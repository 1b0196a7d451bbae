package au.com.velsarex.player.mobile.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A [FrameLayout] that can handle double tap.
 */
class ExtFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The callback to determine if we should intercept touch event
     */
    var interceptCondition: (() -> Boolean)? = null

    /**
     * The listener to listen to intercepted touch event
     */
    var onInterceptTouchListener: OnInterceptTouchListener? = null

    /**
     * The callback to be invoked when double tapped is registered on this layout.
     */
    var onDoubleTapListener: (() -> Unit)? = null

    @Volatile
    private var lastTapTime = 0L

    /**
     * The flag to determine if this layout is currently intercepting the touch event
     */
    private var intercepting = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Checked again on every intercept pass, so the condition can start stealing partway
        // through a gesture.
        intercepting = interceptCondition?.invoke() == true

        return if (intercepting) {
            // Send intercepted event to the listener
            onInterceptTouchListener?.also { listener ->
                listener.onInterceptMotionEvent(event)
            }
            // Intercept this event
            true
        } else {
            var doubleTapHandled = false
            // Measured down-to-down using downTime. With a 300 ms timeout, downs at 1000 and 1200
            // ms give 200 < 300 and count as a double tap.
            if (event?.action == MotionEvent.ACTION_DOWN && onDoubleTapListener != null) {
                if (event.downTime - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    // Handle double tap
                    onDoubleTapListener?.invoke()
                    doubleTapHandled = true

                    // reset last tap time so that the next two taps will
                    // trigger a double tap instead of three taps
                    lastTapTime = 0L
                } else {
                    // Set the last tap time
                    lastTapTime = event.downTime
                }
            }

            // True only for the second down of a double tap, which keeps that down from children.
            // Single taps pass through.
            doubleTapHandled
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the first event after an intercept is consumed unconditionally. The flag is then
        // cleared and later events fall to FrameLayout's own handling.
        return if (intercepting) {
            intercepting = false
            // Consume this event
            true
        } else super.onTouchEvent(event)
    }

    /**
     * The listener interface for receiving touch event from [ExtFrameLayout]
     */
    interface OnInterceptTouchListener {
        /**
         * Called when a touch event is dispatched to a view group. This allows listeners to
         * get a chance to respond before the target view.
         *
         * @param event The intercepted motion event.
         */
        fun onInterceptMotionEvent(event: MotionEvent?)
    }
}
