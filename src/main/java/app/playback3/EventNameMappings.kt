/*
 * Lookup tables that turn playback event types, player states and platform labels into string
 * names.
 */
package app.playback3

import app.browse.model.PlaybackState
import app.browse.model.PlaybackState.PlayState

object EventNameMappings {
    val playbackEventNames = mapOf(
        PlaybackState.PlaybackEvent.PlaybackEventType.StreamStart to "str-start",
        PlaybackState.PlaybackEvent.PlaybackEventType.Period to "period",
        PlaybackState.PlaybackEvent.PlaybackEventType.End to "end",
        PlaybackState.PlaybackEvent.PlaybackEventType.Error to "error"
    )

    /**
     * COMPLETE is named "stop", and a state not listed here gives null from get.
     */
    val playerStateNames = mapOf(
        PlayState.PLAYING to "playing",
        PlayState.PAUSE to "pause",
        PlayState.COMPLETE to "stop"
    )

    val platformNames = mapOf(
        "Mobile" to "android_app",
        "TV" to "android_tv"
    )
}
