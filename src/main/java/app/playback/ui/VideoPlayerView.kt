package app.playback.ui

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState as PlaybackStateChange
import app.browse.model.VideoId
import app.player.events.PlayerEventHandler
import app.player.playback2.ErrorListener
import app.player.playback2.PlayerExceptionListener
import app.player.playback2.TrackSelectionListener
import app.player.playback2.UpNextEventListener
import app.video.VideoTrack
import app.player.view.PlayerCallbacks
import app.playback.state.VideoPlayerViewState as PlayerViewState

/**
 * One contract for the player view, combining its listener roles with playback events, key moments
 * and view state.
 */
interface VideoPlayerView : UpNextEventListener, PlayerCallbacks, ErrorListener,
    PlayerEventHandler, PlayerExceptionListener, TrackSelectionListener {
    fun onPlaybackEvent(playbackModel: PlaybackModel)
    /**
     * Both the track list and its entries may be null.
     */
    fun showMiveVan(videoId: VideoId, fileTracks: List<VideoTrack?>?)
    override fun onPlaybackStateChanged(playerData: PlaybackStateChange)
    /**
     * May return null.
     */
    fun getPlayerViewState(): PlayerViewState?
    override fun onError(error: Throwable)
}
