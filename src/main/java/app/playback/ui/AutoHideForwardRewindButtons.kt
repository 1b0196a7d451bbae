package app.playback.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the forward and rewind buttons over the player. lastInteractionTime is when they were last
 * used; 0 means not since they were last reset.
 */
class AutoHideForwardRewindButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var lastInteractionTime: Long = 0L
}
