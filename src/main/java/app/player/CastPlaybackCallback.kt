package app.player

import app.browse.model.VideoId

/**
 * The player that CastListener forwards cast messages to.
 */
interface CastPlaybackCallback {
    fun onPositionChanged()
    fun onCastVideoChanged(videoId: VideoId)
}
