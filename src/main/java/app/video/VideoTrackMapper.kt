package app.video

import androidx.media3.common.Format

/**
 * The size of a video format as a [VideoTrack]; the selected and supported flags carry nothing
 * VideoTrack holds.
 */
fun Format.toVideoTrack(isSelected: Boolean, isSupported: Boolean): VideoTrack = VideoTrack(
    width,
    height
)
