/*
 * Follows one gesture through startY and dragging. DOWN starts it and MOVE only moves the tray
 * upward. UP, OUTSIDE or CANCEL either slides the tray off above or springs it back, then ends the
 * gesture.
 */
package player.tray

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.animation.AnimatorCallbacks

/**
 * Responsible for translating the given [trayView]
 * with a drag motion or dismissing it once dragged past half its height
 */
internal class TrayDragListener(
    private val trayView: ViewGroup,
    private val onDismissRequested: () -> Unit
) : View.OnTouchListener {

    /**
     * Raw Y of the most recent ACTION_DOWN; it is -1 only before the first one.
     */
    private var startY = -1f

    private var dragging = false

    /**
     * Only DOWN returns true, so later events of the gesture keep coming here; every other event
     * returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val trayHeight = trayView.height
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                startY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val offset = event.rawY - startY
                if (dragging) {
                    // minOf keeps the offset at or below zero. A finger 40 px below startY gives
                    // 0, and 40 px above gives -40.
                    trayView.translationY = minOf(offset, 0f)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // trayHeight / 2 is integer division. With a height of 301 it is 150, so an
                    // upward drag of 150.5 px dismisses and one of 150 px springs back.
                    if (-(event.rawY - startY) > (trayHeight / 2)) {
                        // dismiss the tray with animation
                        trayView.animate().translationY(-trayHeight.toFloat())
                            .setListener(AnimatorCallbacks(onDismissRequested))
                    } else {
                        // The animator is shared per view, so clearing the listener stops one left
                        // from an earlier dismiss animation from firing on this return.
                        trayView.animate().translationY(0f).setListener(null)
                    }
                    // Later MOVE events are ignored until the next DOWN.
                    dragging = false
                }
            }
            else -> {
                // ignore other event types
            }
        }
        return false
    }

}
