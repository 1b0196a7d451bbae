/*
 * Assembles the cast media request for a video from the current video, credentials, profile
 * config, metadata and ads settings. Profile, account and user details come from the controller's
 * repositories, and the start position and stream type come from the video's state. All of it is
 * packed into custom data that is serialised to JSON inside the media info.
 */
package app.playback3

import app.browse.model.CurrentVideo
import app.browse.model.PlayerEvent
import app.browse.model.VideoId
import app.rx.MediaInfo2
import app.cast.model.CastCustomData
import app.cast.model.Device
import app.cast.model.FeatureFlags
import app.environment.Environment
import app.auth4.TokenServiceCredentials
import ads.PersonalisedAdsInfo
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ProfileConfigApiModel

class PlaybackRequestFactory(
    private val provider: PlaybackController,
    private val content: VideoId
) : Function1<PentaTuple<CurrentVideo, TokenServiceCredentials, ProfileConfigApiModel, MetadataModel, PersonalisedAdsInfo>, MediaInfo2> {

    override fun invoke(tuple: PentaTuple<CurrentVideo, TokenServiceCredentials, ProfileConfigApiModel, MetadataModel, PersonalisedAdsInfo>): MediaInfo2 {
        val (currentVideo, credentials, profileConfig, metadata, personalisedAdsInfo) = tuple

        val authApi2JwtToken = credentials.accessToken
        // The display name is resolved against the profile config's avatars, or an empty list when
        // there are none. With no current profile, the name is null.
        val profileName = provider.profileRepository.getCurrentProfile()?.getDisplayName(profileConfig.avatars ?: emptyList())

        // up next is only enabled when the metadata allows it and the user enabled it
        val isUpNextEnabled = (metadata.features.upNextEnabled ?: false) &&
            provider.userPreferenceRepository.isUpNextEnabled()
        // With a cast origin, position is -1. Otherwise Completed gives 0, Idle gives 1, Position
        // gives its millisecond value (for example, 90000 stays 90000), and any other event gives
        // 0. The cast requires content to be a MultiAsset.
        val position = if ((content as MultiAsset).origin == "cast") {
            -1
        } else {
            when (val playerEvent = currentVideo.playerEvent) {
                is PlayerEvent.Completed -> 0
                is PlayerEvent.Idle -> 1
                is PlayerEvent.Position -> playerEvent.positionInMs
                else -> 0
            }
        }
        // The stored environment name picks the environment, with PRODUCTION used when no name is
        // stored. Its key fills all three environment slots below.
        val environment = (provider.environmentRepository.preferences.getString("current_metadata_environment", null)?.let {
            Environment.fromName(
                it
            )
        } ?: Environment.PRODUCTION).getKey()
        // prefer the cast id of the current video, otherwise fall back to its own id
        val castContentId = (currentVideo.videoId as? MultiAsset)?.castId.let {
            // isNullOrBlank covers both a video id that is not a MultiAsset and one with a null or
            // blank cast id.
            if (it.isNullOrBlank()) currentVideo.videoId.id else it
        }
        // The stream type is live only when the current video is live. The player unique id is
        // sent twice, once directly and once inside the device record.
        return MediaInfo2(
            content.id,
            "",
            "vimond",
            if (currentVideo.isLive) MediaInfo2.StreamType.STREAM_TYPE_LIVE else MediaInfo2.StreamType.STREAM_TYPE_BUFFERED,
            -1,
            position.toInt(),
            MediaInfo2.MediaMetaData(currentVideo.title, currentVideo.subTitle, currentVideo.badgeImage),
            CastCustomData(
                castContentId,
                null,
                authApi2JwtToken,
                provider.profileRepository.getProfileId(),
                provider.profileRepository.getAvatarUrl(),
                profileName,
                provider.userPreferenceRepository.getUserId(),
                provider.profileRepository.getAccountId(),
                provider.userPreferenceRepository.getPlayerUniqueId(),
                "exoPlayer",
                environment,
                environment,
                environment,
                device = Device(
                    provider.deviceInfo.deviceId,
                    provider.userPreferenceRepository.getPlayerUniqueId()
                ),
                featureFlags = FeatureFlags(isUpNextEnabled),
                ifaType = personalisedAdsInfo.ifaType,
                hasAdsPersonalisationOptOut = personalisedAdsInfo.hasAdsPersonalisationOptOut,
                forceAds = personalisedAdsInfo.forceAds,
                false
            ).toJson()
        )
    }
}
