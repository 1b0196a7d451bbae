/*
 * Delivers each snapshot of a PlaybackTracker session to the callback, paired with the
 * PlaybackModel given at construction.
 */
package app.player.playback

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState

class TrackerEventInvoker(
    private val playbackModel: PlaybackModel,
    private val callback: (PlaybackState, PlaybackModel) -> Unit
) : (PlaybackState) -> Unit {
    override fun invoke(p1: PlaybackState) {
        callback(p1, playbackModel)
    }
}
