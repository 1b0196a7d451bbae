/*
 * Hooks for building the cast route selector view, setting a media route button's visibility and
 * handling seek requests.
 */
package app.player

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.evsania.CastExpandedView
import app.browse.model.VideoId

interface RouteButtonBinder {
    fun createRouteSelector(activity: FragmentActivity): CastExpandedView
    fun setButtonVisibility(routeButton: MediaRouteButton, visibility: Int)
    fun onSeekRequested(videoId: VideoId, durationInMilliseconds: Long)
}
