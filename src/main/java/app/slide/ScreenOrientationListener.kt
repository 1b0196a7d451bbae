/*
 * Turns raw sensor angles into a portrait or landscape state and calls onRotationChanged only when
 * that state changes. Each angle is sorted into a quadrant. The device's natural orientation is
 * worked out once from the current display rotation and configuration. Quadrants 0 and 2 map to
 * that natural orientation, and 1 and 3 map to its opposite. lastOrientation filters repeated
 * quadrants and reportedOrientation filters repeated results.
 */
package app.slide

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import java.util.concurrent.locks.ReentrantLock

internal abstract class ScreenOrientationListener(
    val context: Context
) : OrientationEventListener(context) {

    companion object {
        private const val PORTRAIT = 1
        private const val LANDSCAPE = 2
        private const val ERROR = -1
    }

    /**
     * Zero until the first usable reading, then PORTRAIT or LANDSCAPE for the rest of the object's
     * life.
     */
    @Volatile
    private var naturalOrientation: Int = 0
    private var lastOrientation = -1
    private var reportedOrientation = -1
    private val lock = ReentrantLock(true)

    abstract fun onRotationChanged()

    override fun onOrientationChanged(orientation: Int) {

        // Sensor angle bucketed into quarter turns: 0 near upright, 1..3 for the other quadrants, ERROR in between
        val currentOrientation = if (orientation < 330 && orientation >= 30) {
            when (orientation) {
                in 60..119 -> 1
                in 150..209 -> 2
                in 240..299 -> 3
                else -> ERROR
            }
        } else {
            0
        }

        // Raw readings equal to ERROR are skipped, and a reading in the same bucket as the
        // previous one does nothing.
        if (lastOrientation != currentOrientation && orientation != ERROR) {
            lastOrientation = currentOrientation

            if (currentOrientation != ERROR) {
                if (naturalOrientation == 0) {
                    lock.lock()
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    val rotation = windowManager.defaultDisplay.rotation
                    val isNormalRotation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180

                    naturalOrientation = when {
                        // Rotation 0 or 180 with a landscape configuration, or rotation 90 or 270
                        // with a portrait one, means a naturally landscape device; e.g.
                        // ROTATION_90 with landscape configuration gives PORTRAIT.
                        isNormalRotation && isLandscape || !isNormalRotation && !isLandscape -> LANDSCAPE
                        else -> PORTRAIT
                    }
                    lock.unlock()
                }

                val orientationInverted = when (naturalOrientation) {
                    PORTRAIT -> LANDSCAPE
                    LANDSCAPE -> PORTRAIT
                    else -> LANDSCAPE
                }

                // Upright and upside down keep the natural orientation, the sideways quadrants invert it
                val newOrientation = when (currentOrientation) {
                    0, 2 -> naturalOrientation
                    else -> orientationInverted
                }

                if (reportedOrientation != newOrientation) {
                    reportedOrientation = newOrientation
                    onRotationChanged()
                }
            }
        }
    }
}
