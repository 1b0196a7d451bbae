/*
 * Builds the closing Final event of a PlayerEventTracker session when the stream set up in
 * startTracking ends or is disposed. It then resets the tracker's shared counter and completion
 * flag for the next session.
 */
package app.player.playback

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import io.reactivex.functions.Action

class ControlHolderFinalEventTask(
    private val holder: PlayerEventTracker,
    private val onFinalPlayerEvent: (PlaybackState, PlaybackModel) -> Unit,
    private val playbackModel: PlaybackModel,
) : Action {
    override fun run() {
        // Without a snapshot there is nothing to finalize, and the counter and flag are left as
        // they are.
        val event = holder.currentEvent ?: return
        val state = if (holder.completionPending) PlaybackState.PlayState.COMPLETE else event.state
        // The Final event takes the next number, e.g. after snapshots 0, 1 and 2 it gets 3. The
        // reset to 0 below lets the listener send Start again.
        val counter = holder.counter.getAndIncrement()
        val nextEvent = event.copy(
            type = PlaybackState.PlaybackEvent.PlaybackEventType.Final,
            state = state,
            counter = counter
        )
        onFinalPlayerEvent(nextEvent, playbackModel)
        holder.counter.set(0)
        holder.completionPending = false
    }
}
