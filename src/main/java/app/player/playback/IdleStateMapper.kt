/*
 * Maps every interval tick to the Progress event type, ignoring the tick count.
 */
package app.player.playback

import app.browse.model.PlaybackState

object IdleStateMapper : (Long) -> Any {
    override fun invoke(value: Long): Any {
        return PlaybackState.PlaybackEvent.PlaybackEventType.Progress
    }
}
