/*
 * A DefaultTimeBar whose touch input can be switched off. While touchEnabled is false, every touch
 * is reported as handled without reaching the base class, so the user cannot scrub.
 */
package au.com.velsarex.player.cast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.media3.ui.DefaultTimeBar

class CustomTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultTimeBar(context, attrs) {

    /**
     * The generated setter is renamed so its JVM signature does not clash with the explicit
     * setTouchEnabled function below.
     */
    @set:JvmName("setTouchEnabledValue")
    var touchEnabled: Boolean = true

    // CastMiniView turns scrubbing on and off through this function.
    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }

    override fun onTouchEvent(event: MotionEvent) =
        when (touchEnabled) {
            true -> super.onTouchEvent(event)
            false -> true
        }
}
