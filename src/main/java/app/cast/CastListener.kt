/*
 * Sits between the cast manager and one playback callback. Construction registers this object as
 * the manager's playback listener. Position and track-change notifications are then relayed to the
 * callback held in player. Seek requests, route-selector creation and route-button setup go back
 * to the manager.
 */
package app.cast

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.browse.model.VideoId
import app.cast3.CastManager
import app.evsania.CastExpandedView
import app.player.CastPlaybackCallback
import app.player.PlaybackListener
import app.player.RouteButtonBinder
import au.com.velsarex.flash.R

/**
 * Listens to messages from the [CastManager] and forwards them to the current [player].
 */
class CastListener(private val castManager: CastManager) : PlaybackListener, RouteButtonBinder {

    init {
        castManager.playbackListener = this
    }

    var player: CastPlaybackCallback? = null

    /**
     * Only signals that the position moved, because position, duration and isPlaying are not
     * passed on; with no player set, nothing happens.
     */
    override fun onPositionUpdate(position: Long, duration: Long, isPlaying: Boolean) {
        player?.onPositionChanged()
    }

    override fun onSeekRequested(videoID: VideoId, position: Long) {
        castManager.onSeekRequested(videoID, position)
    }

    override fun createRouteSelector(activity: FragmentActivity): CastExpandedView = castManager.createRouteSelector(activity)

    override fun onTrackChanged(videoID: VideoId) {
        player?.onCastVideoChanged(videoID)
    }

    override fun setButtonVisibility(castButton: MediaRouteButton, visibility: Int) {
        castManager.setButtonVisibility(castButton, R.drawable.ic_mediaroute_custom_btn)
    }
}
