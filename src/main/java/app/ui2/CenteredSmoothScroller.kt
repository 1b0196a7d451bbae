package app.ui2

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * RecyclerView scroller whose speed is fixed per pixel, whatever the display density.
 */
internal class CenteredSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Returns the snap preference; -1 snaps the target to the start.
     */
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }

    /**
     * Returns the scroll speed in milliseconds per pixel.
     *
     * @param displayMetrics The metrics of the display.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Ignores displayMetrics, so a 1000-pixel scroll takes about 350 ms on any screen.
        return 0.35f
    }
}
