/*
 * Turns each event type of a PlaybackTracker stream into a snapshot of the weakly held player. The
 * snapshot is numbered from the tracker's counter and kept as currentEvent.
 */
package app.player.playback

import app.browse.model.PlaybackState

class TrackerSnapshotMapper(
    private val tracker: PlaybackTracker,
) : (PlaybackState.PlaybackEvent.PlaybackEventType) -> PlaybackState {
    override fun invoke(p0: PlaybackState.PlaybackEvent.PlaybackEventType): PlaybackState {
        // A collected player yields a PAUSE snapshot with every position and the duration at 0.
        val rawPlayer = tracker.playerRef.get()
        // Start events never report COMPLETE, even once playback has ended (state 4).
        val state = if (
            p0 != PlaybackState.PlaybackEvent.PlaybackEventType.Start &&
            rawPlayer?.playbackState == 4
        ) {
            PlaybackState.PlayState.COMPLETE
        } else if (rawPlayer?.isPlaying == true) {
            PlaybackState.PlayState.PLAYING
        } else {
            PlaybackState.PlayState.PAUSE
        }
        // currentTime is the player's lastPosition, which this tracker's listener sets on ready
        // states with repeatMode 3, rather than currentPosition.
        val lastPosition = rawPlayer?.lastPosition?.toInt() ?: 0
        val bufferedPosition = rawPlayer?.bufferedPosition ?: 0L
        // The unset-duration sentinel is reported as a zero duration
        val duration = if (
            rawPlayer != null &&
            rawPlayer.duration == -9223372036854775807L
        ) {
            0L
        } else {
            rawPlayer?.duration ?: 0L
        }
        val isLive = rawPlayer?.isNearLiveEdge ?: false
        val snapshot = PlaybackState(
            type = p0,
            state = state,
            counter = tracker.counter.getAndIncrement(),
            musicPosition = bufferedPosition,
            currentTime = lastPosition,
            duration = duration.toInt(),
            timeUnit = tracker.timeUnit,
            isLive = isLive
        )
        // Kept so that the final task can copy it and the listener can stop repeating Progress
        // after COMPLETE.
        tracker.currentEvent = snapshot
        return snapshot
    }
}
