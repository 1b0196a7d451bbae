/*
 * State that PlaybackTickLambda updates each tick: a tick counter and a one-shot bitrate-threshold
 * flag.
 */
package app.player.playback2

import app.animation.SchedulerProvider

class PlaybackTickState(
    val schedulers: SchedulerProvider,
    val bitrateThreshold: Int,
) {
    var tickCount: Long = 0
    var pollTicker: vp.b_2? = null
    var thresholdNotified: Boolean = false
}
