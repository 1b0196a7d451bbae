/*
 * Ignores the tick count it receives and returns the Progress event type.
 */
package app.player.playback

import app.browse.model.PlaybackState

object IdleStateMapperAlt : (Long) -> Any {
    override fun invoke(p1: Long): Any {
        return PlaybackState.PlaybackEvent.PlaybackEventType.Progress
    }
}
