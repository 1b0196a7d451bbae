/*
 * Subscriber of a PlayerEventTracker session that hands each snapshot to the callback along with
 * the PlaybackModel captured at construction.
 */
package app.player.playback

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState

class PlaybackEventInvoker(
    private val playbackModel: PlaybackModel,
    private val callback: (PlaybackState, PlaybackModel) -> Unit
) : (PlaybackState) -> Unit {
    override fun invoke(p1: PlaybackState) {
        callback(p1, playbackModel)
    }
}
