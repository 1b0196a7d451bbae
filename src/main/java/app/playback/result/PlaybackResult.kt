package app.playback.result

import app.browse.model.PlaybackModel
import app.browse.model.TimedItem

/**
 * A loaded playback with its start card (an empty one when none came).
 */
data class PlaybackResult(
    val playback: PlaybackModel,
    val startCard: TimedItem
) {
    val playbackModel: PlaybackModel get() = playback

    /** The start card, under the name the player's state handler reads. */
    val timedItem: TimedItem get() = startCard
}
