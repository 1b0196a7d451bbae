package app.playback4

import au.com.velsarex.flash.R

/**
 * Attributes that VideoProgressView reads; a TypedArray index is the attribute's position here.
 */
object ProgressStyleable {
    // 0 background, 1 foreground, 2 gravity, 3 percentage
    @JvmField
    val progressStyleable = intArrayOf(
        R.attr.videoProgressBackground,
        R.attr.videoProgressForeground,
        R.attr.videoProgressGravity,
        R.attr.videoProgressPercentage
    )
}
