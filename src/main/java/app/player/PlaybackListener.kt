/*
 * Callbacks for track changes and position updates, with times in milliseconds.
 */
package app.player

import app.browse.model.VideoId

interface PlaybackListener {
    fun onTrackChanged(videoId: VideoId)

    fun onPositionUpdate(positionInMilliseconds: Long, durationInMilliseconds: Long, watched: Boolean)
}
