package app.cast3

import app.browse.model.VideoId
import app.cast.model.CastCustomData
import app.content3.ContentPanelModel.PlaybackType
import app.contentpanel.ContentMetadataUseCase
import app.playback3.FlashVideoId
import app.profile.ProfileRepository
import app.rx.CastActionButtonModel
import app.rx.CastCustomActionsModel
import app.rx.CastSessionController
import app.rx.MediaInfo2
import io.reactivex.Single
import org.json.JSONObject

/**
 * The cast session controller that CastManager and the player share. A load request carries the
 * video's title, subtitle and badge from its content panel (the player's own source of them), and
 * the video's id and the current profile as custom data; tokens and device are not added here.
 */
class CastSessionRepository(
    private val contentMetadata: ContentMetadataUseCase,
    private val profiles: ProfileRepository
) : CastSessionController() {

    override fun buildActionButton(buttonModel: CastActionButtonModel): Single<String> =
        Single.just(CastCustomData(actionType = buttonModel.buttonAction).toJson().toString())

    /**
     * Reads the actions a receiver message names; a message without them gives an empty model.
     */
    override fun buildCustomActions(source: String): CastCustomActionsModel {
        val message = JSONObject(source)
        return CastCustomActionsModel(
            message.optJSONObject("primaryAction")?.toButtonModel(),
            message.optJSONObject("secondaryAction")?.toButtonModel(),
            message.optJSONObject("dismissAction")?.toButtonModel()
        )
    }

    override fun formatMediaInfo(mediaInfo: MediaInfo2?): String = mediaInfo?.contentId ?: ""

    /** A video whose content panel can't be had is loaded untitled. */
    override fun loadVideo(videoId: VideoId): Single<MediaInfo2> =
        contentMetadata.loadVideoMetadata(videoId as FlashVideoId, profiles.getProfileId())
            .map { MediaInfo2.MetaData(it.title, it.subtitle, it.images.badge) }
            .onErrorReturnItem(MediaInfo2.MetaData())
            .map { metaData ->
                MediaInfo2(
                    videoId.id,
                    "",
                    "vimond",
                    MediaInfo2.StreamType.STREAM_TYPE_BUFFERED,
                    -1,
                    0,
                    metaData,
                    CastCustomData(
                        assetId = videoId.id,
                        profileName = profiles.getCurrentProfileName(),
                        profileAvatarUrl = profiles.getAvatarUrl(),
                        profileId = profiles.getProfileId()
                    ).toJson()
                )
            }

    override fun prepareMedia(mediaInfo: MediaInfo2): FlashVideoId {
        val isLive = mediaInfo.streamType == MediaInfo2.StreamType.STREAM_TYPE_LIVE
        return FlashVideoId(
            mediaInfo.contentId,
            mediaInfo.contentId,
            "",
            "",
            null,
            if (isLive) PlaybackType.LIVE else PlaybackType.VOD,
            isLive,
            "cast",
            0,
            0
        )
    }

    private fun JSONObject.toButtonModel() = CastActionButtonModel(
        optString("buttonTitle"),
        optString("buttonAction"),
        optString("displayType"),
        optString("actionNameSpace")
    )
}
