package app.browse.model

import java.util.concurrent.TimeUnit

/**
 * One player event snapshot sent to the player-events service: the event, the play state, a
 * running counter, positions and duration in [timeUnit], and whether the stream is near the live
 * edge.
 */
data class PlaybackState(
    val type: PlaybackEvent,
    val state: PlayState,
    val counter: Int,
    val musicPosition: Long,
    val currentTime: Int,
    val duration: Int,
    val timeUnit: TimeUnit,
    val isLive: Boolean
) {
    val position: Int get() = currentTime

    enum class PlayState {
        PLAYING,
        PAUSE,
        COMPLETE
    }

    /** What caused a snapshot: a tracked event type or a scrub. */
    sealed interface PlaybackEvent {

        enum class PlaybackEventType : PlaybackEvent {
            Start,
            StreamStart,
            Progress,
            Period,
            End,
            Error,
            Final
        }

        enum class Scrub : PlaybackEvent {
            Started,
            Seek
        }
    }
}
