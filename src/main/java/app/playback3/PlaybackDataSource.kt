package app.playback3

import app.browse.model.VideoInfo
import app.content3.ContentPanelModel
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.FlashPlayResultApiModel
import io.reactivex.Single

/**
 * The play request of one video: the play result with the stream picked from it.
 */
interface PlaybackDataSource {
    fun requestMetadata(
        assetId: String,
        profileId: String,
        currentVideo: FlashVideoId,
        metadataModel: MetadataModel,
        content: ContentPanelModel.Content,
        isEntitledUser: Boolean,
        upNextCountdown: Int
    ): Single<Pair<FlashPlayResultApiModel, VideoInfo>>
}
