/*
 * Runs when a PlaybackTracker session ends or is disposed. It sends the last snapshot again as a
 * Final event, then resets the tracker's counter and completion flag.
 */
package app.player.playback

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import io.reactivex.functions.Action

class TrackerFinalEventTask(
    private val tracker: PlaybackTracker,
    private val onFinalPlayerEvent: (PlaybackState, PlaybackModel) -> Unit,
    private val playbackModel: PlaybackModel,
) : Action {
    override fun run() {
        val event = tracker.currentEvent ?: return
        var state = if (tracker.completionPending) {
            PlaybackState.PlayState.COMPLETE
        } else {
            event.state
        }
        // The counter is read without incrementing, so after snapshots 0 to 2 the Final event
        // carries 3, the next unused number.
        val counter = tracker.counter.get()
        val player = tracker.playerRef.get()
        val finalEvent = event.copy(
            type = PlaybackState.PlaybackEvent.PlaybackEventType.Final,
            state = state,
            counter = counter,
            currentTime = player?.lastPosition?.toInt() ?: 0
        )
        onFinalPlayerEvent(finalEvent, playbackModel)
        tracker.counter.set(0)
        tracker.completionPending = false
    }
}
