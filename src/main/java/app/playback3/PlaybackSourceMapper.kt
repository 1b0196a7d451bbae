/*
 * Turns a tuple of metadata, credentials, asset details, up-next countdown and ads info into an
 * observable playback model. It requests play metadata from the controller's repository, then maps
 * each result through a PlaybackModelMapper built for the same asset and video.
 */
package app.playback3

import app.browse.model.PlaybackModel
import app.browse.model.VideoId
import app.rx.MappedObservable
import media.UserInfoParser
import au.com.velsarex.domain.metadata.MetadataModel
import app.content3.ContentPanelModel.Content
import ads.PersonalisedAdsInfo
import app.auth4.TokenServiceCredentials

class PlaybackSourceMapper(
    private val provider: PlaybackController,
    private val content: VideoId
    ) : Function1<PentaTuple<MetadataModel, TokenServiceCredentials, Content, Int, PersonalisedAdsInfo>, MappedObservable<PlaybackModel>> {

    override operator fun invoke(tuple: PentaTuple<MetadataModel, TokenServiceCredentials, Content, Int, PersonalisedAdsInfo>): MappedObservable<PlaybackModel> {
        val (metadata, credentials, assetDetails, upNextCountdown, personalisedAdsInfo) = tuple
        val title = metadata.asset.title
        // A missing profile id is sent as an empty string.
        val profileId = provider.profileRepository.getProfileId() ?: ""
        val userInfo = UserInfoParser.fromCredentials(credentials)
        // The user counts as not entitled when no user info can be read from the credentials.
        // Content must be a FlashVideoId, or the cast throws.
        val metadataSingle = provider.playRequestRepository.requestMetadata(
            assetId = title,
            profileId = profileId,
            currentVideo = content as FlashVideoId,
            metadataModel = metadata,
            content = assetDetails,
            isEntitledUser = userInfo?.isEntitled ?: false,
            upNextCountdown = upNextCountdown
        )
        val mapper = PlaybackModelMapper(assetDetails, content, provider)
        return MappedObservable(metadataSingle, mapper)
    }
}
