/*
 * A FrameLayout that pauses its tray timer while a touch is in progress and restarts it when the
 * touch ends or is cancelled. The timer also starts on attach and is cancelled on detach.
 */
package au.com.velsarex.player.mobile.tray

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import au.com.velsarex.player.shared.tray.TrayTimer

//mark - extension so we can reset our own timer when sub views are touched
class TrayContainerLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val timer: TrayTimer

    init {
        timer = TrayTimer(this)
    }

    var timerListener: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> timer.cancel()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> timer.start()
        }

        // The timer is handled before delegating, so it reacts even to touches that a child
        // consumes, and children still receive every event.
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        timer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        timer.cancel()
    }
}
