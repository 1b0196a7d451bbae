/*
 * Forwards a video chosen for playback to the video navigation. Only a FlashVideoId is handled,
 * and any other VideoId is ignored.
 */
package app.home

import au.com.velsarex.mobile.MainActivity
import app.browse.model.VideoId
import app.navigation.VideoNavigationDestination
import app.playback3.FlashVideoId

internal class PlayerEventHandler(private val activity: MainActivity) : (VideoId) -> Unit {
    override fun invoke(videoId: VideoId) {
        when {
            videoId is FlashVideoId -> {
                // The single when branch works as a type check, and the smart cast lets the fields
                // be read directly. The destination copies them one for one, mapping id to assetId
                // and linear to isLinear, and always marks the destination playable.
                activity.mainViewModel.videoNavigation.onContentLoaded(
                    VideoNavigationDestination(
                        playId = videoId.playId,
                        assetId = videoId.id,
                        relatedUrl = videoId.relatedUrl,
                        hudUrl = videoId.hudUrl,
                        nextUrl = videoId.nextUrl,
                        isPlayable = true,
                        origin = videoId.origin,
                        playbackType = videoId.playbackType,
                        isLinear = videoId.linear,
                        heroStartAtPositionInSecs = videoId.heroStartAtPositionInSecs,
                        otherStartAtPositionInSecs = videoId.otherStartAtPositionInSecs
                    )
                )
            }
        }
    }
}
