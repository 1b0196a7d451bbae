/*
 * Holds the CDN service, device info, player settings and play service, which the play request
 * mappers read through this object. requestMetadata first fetches a CDN result, then chains
 * PlayRequestMapper, which sends the play request and hands the response to PlayResultMapper. The
 * result is a Single of the response and its video info.
 */
package app.playback3

import app.api.CdnService
import app.api.FlashPlayService
import app.browse.model.VideoInfo
import app.content3.ContentPanelModel
import app.content3.ContentPanelModel.PlaybackType.LIVE
import app.device.DeviceInfo
import app.settings2.PlayerSettings
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.FlashPlayResultApiModel
import io.reactivex.Single

class PlaybackRepository(
        val cdnService: CdnService,
        val deviceInfo: DeviceInfo,
        val userPreferenceRepository: PlayerSettings,
        val playService: FlashPlayService) : PlaybackDataSource {
    override fun requestMetadata(
            url: String,
            profileToken: String,
            videoID: FlashVideoId,
            metadataModel: MetadataModel,
            contentData: ContentPanelModel.Content,
            testExec: Boolean,
            offsetSeconds: Int
    ): Single<Pair<FlashPlayResultApiModel, VideoInfo>> {
        // A LIVE item fetches from the metadata origin followed by /live; every other playback
        // type fetches from the origin followed by /vod.
        val mediaType = if (contentData.playbackType == LIVE) "live" else "vod"
        val cdnUrl = "${metadataModel.absoluteUrls.origin}/$mediaType"

        return cdnService.fetchCdnResult(url = cdnUrl)
                .flatMap(PlayRequestMapper(this, videoID, url, profileToken, testExec, offsetSeconds)::invoke)
    }
}
