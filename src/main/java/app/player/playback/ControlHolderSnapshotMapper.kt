/*
 * Turns each event of a PlayerEventTracker stream into a PlaybackState snapshot of the weakly held
 * player. It numbers the snapshot from the tracker's shared counter and stores it as currentEvent
 * for the listener and the final task.
 */
package app.player.playback

import app.browse.model.PlaybackState

class ControlHolderSnapshotMapper(
    private val holder: PlayerEventTracker
) : (PlaybackState.PlaybackEvent) -> PlaybackState {
    override fun invoke(type: PlaybackState.PlaybackEvent): PlaybackState {
        // If the player has been collected, the snapshot reports PAUSE with zero position, buffer
        // and duration.
        val player = holder.playerRef.get()
        // A Start event never reports COMPLETE, even when playback has ended (state 4).
        val state = if (
            type != PlaybackState.PlaybackEvent.PlaybackEventType.Start &&
            player?.playbackState == 4
        ) {
            PlaybackState.PlayState.COMPLETE
        } else if (player?.isPlaying == true) {
            PlaybackState.PlayState.PLAYING
        } else {
            PlaybackState.PlayState.PAUSE
        }
        val position = player?.currentPosition?.toInt() ?: 0
        val bufferedPosition = player?.bufferedPosition ?: 0L
        // The unset-duration sentinel becomes 0; other durations, like the position above, are
        // truncated to Int.
        val duration = player?.duration?.takeIf { it != -9223372036854775807L }?.toInt() ?: 0
        val isLive = player?.isNearLiveEdge ?: false
        val snapshot = PlaybackState(
            type = type,
            state = state,
            counter = holder.counter.getAndIncrement(),
            currentTime = position,
            musicPosition = bufferedPosition,
            duration = duration,
            timeUnit = holder.timeUnit,
            isLive = isLive
        )
        // Stored before returning so that a later ended callback sees COMPLETE and skips a repeat
        // Progress.
        holder.currentEvent = snapshot
        return snapshot
    }
}
