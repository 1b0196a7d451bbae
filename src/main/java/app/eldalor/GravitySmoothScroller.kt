/*
 * Smooth scroller for EldaLorSnapHelper. It caps each scroll-time estimate at the helper's
 * maxScrollSpeed in milliseconds and sets a fixed per-pixel speed from screen density. When the
 * target view appears, it replaces the default motion with a decelerating scroll by the helper's
 * snap distances.
 */
package app.eldalor

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GravitySmoothScroller internal constructor(
    private val snapHelper: EldaLorSnapHelper,
    context: Context
) : LinearSmoothScroller(context) {

    override fun calculateTimeForScrolling(dx: Int): Int {
        return min(
            snapHelper.maxScrollSpeed,
            super.calculateTimeForScrolling(dx)
        )
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel: at 480 dpi this is 0.125 ms/px, so 800 px gives 100 ms before
        // the cap.
        return 60f / displayMetrics.densityDpi
    }

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        val snapDistances = snapHelper.calculateDistanceToFinalSnap(
            snapHelper.recyclerView?.layoutManager!!, targetView
        )
        val dx = snapDistances!![0]
        val dy = snapDistances[1]

        // Deceleration time is derived from the capped calculateTimeForScrolling. A zero distance
        // gives zero time, so an aligned target leaves the action unchanged.
        val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator)
        }
    }
}
