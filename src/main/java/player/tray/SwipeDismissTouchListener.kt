/*
 * Lets the user drag the tray downward. A press records the starting raw Y, and each move shifts
 * the tray's parent view down by the drag distance. On release the view either animates off the
 * bottom and then calls onDismiss, or animates back to zero. yIni and isDragging carry state
 * between events.
 */
package player.tray

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.animation.AnimatorCallbacks
import kotlin.math.max

internal class SwipeDismissTouchListener(
    private val group: ViewGroup,
    private val trayContainer: TrayController,
    private val onDismiss: () -> Unit
) : View.OnTouchListener {

    private var yIni = -1f
    private var isDragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val height = group.height
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                yIni = event.rawY
                isDragging = true
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val newY = event.rawY - yIni
                    // Clamped at 0 so the tray only moves down, never above its resting position.
                    val yPos = max(newY, 0f)
                    trayContainer.parentView?.translationY = yPos
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                if (isDragging) {
                    val yDiff = event.rawY - yIni
                    // Dismisses only past half the group's height, using integer division. With
                    // height 800, a 401 px drag slides the tray out, and a 400 px drag snaps it
                    // back.
                    if (yDiff > (height / 2)) {
                        trayContainer.parentView?.animate()?.translationY(height.toFloat())
                            ?.setListener(AnimatorCallbacks(onDismiss))
                    } else {
                        // Clearing the listener stops an earlier dismiss listener from firing
                        // after this snap-back.
                        trayContainer.parentView?.animate()?.translationY(0f)?.setListener(null)
                    }
                    isDragging = false
                }
            }

        }
        // Moves and releases return false, so only ACTION_DOWN claims the event.
        return false
    }

}
