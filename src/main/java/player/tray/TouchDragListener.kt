package player.tray

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The landscape tray's default touch listener, until onViewCreated sets the top or bottom tray's
 * own: it leaves every event to the layout.
 */
class TouchDragListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
