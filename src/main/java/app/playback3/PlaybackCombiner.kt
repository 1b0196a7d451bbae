/*
 * Is a stateless object implementing Function5 that returns its arguments unchanged in a
 * PentaTuple, first to fifth in parameter order. Callers can then read the video, credentials,
 * profile config, metadata and ads info by position.
 */
package app.playback3

import ads.PersonalisedAdsInfo
import app.auth4.TokenServiceCredentials
import app.browse.model.CurrentVideo
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ProfileConfigApiModel

// Combines the playback inputs into one tuple
object PlaybackCombiner : Function5<CurrentVideo, TokenServiceCredentials, ProfileConfigApiModel, MetadataModel, PersonalisedAdsInfo, PentaTuple<CurrentVideo, TokenServiceCredentials, ProfileConfigApiModel, MetadataModel, PersonalisedAdsInfo>> {
    override fun invoke(playbackModel: CurrentVideo, credentials: TokenServiceCredentials, profileConfigModel: ProfileConfigApiModel, metadataModel: MetadataModel, personalAdsInfo: PersonalisedAdsInfo): PentaTuple<CurrentVideo, TokenServiceCredentials, ProfileConfigApiModel, MetadataModel, PersonalisedAdsInfo> {
        return PentaTuple(playbackModel, credentials, profileConfigModel, metadataModel, personalAdsInfo)
    }
}
