/*
 * Builds the final playback model. It pairs fetched video info with a player model made from the
 * asset details, the video id's origin and start positions, the controller's device info and the
 * event request provider.
 */
package app.playback3

import app.browse.model.PlaybackModel
import app.browse.model.VideoId
import app.content3.ContentPanelModel.Content
import app.browse.model.VideoInfo
import media.PlayerEventRequestProvider

class PlaybackModelMapper(
    private val assetDetails: Content,
    private val content: VideoId,
    private val provider: PlaybackController
) : Function1<Pair<PlayerEventRequestProvider, VideoInfo>, PlaybackModel> {
    override operator fun invoke(requestProviderInfoPair: Pair<PlayerEventRequestProvider, VideoInfo>): PlaybackModel {
        val (requestProvider, videoInfo) = requestProviderInfoPair
        // The cast requires content to be a FlashVideoId, and it smart-casts the later uses of
        // content.
        val currentVideo = toPlayerModel(assetDetails,
            origin = (content as FlashVideoId).origin,
            heroStartAtPositionInSecs = content.heroStartAtPositionInSecs,
            otherStartAtPositionInSecs = content.otherStartAtPositionInSecs,
            device = provider.deviceInfo,
            playbackEventResolver = requestProvider
        )
        return PlaybackModel(videoInfo, currentVideo)
    }
}
