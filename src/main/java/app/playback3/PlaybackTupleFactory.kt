/*
 * Packs metadata, credentials, asset details, up-next countdown and ads info into one PentaTuple
 * in argument order. This lets them travel together as the single input that PlaybackSourceMapper
 * destructures in that same order, so the two orders must stay aligned.
 */
package app.playback3

import au.com.velsarex.domain.metadata.MetadataModel
import app.content3.ContentPanelModel.Content
import ads.PersonalisedAdsInfo
import app.auth4.TokenServiceCredentials

object PlaybackTupleFactory :
    Function5<MetadataModel, TokenServiceCredentials, Content, Int, PersonalisedAdsInfo, PentaTuple<MetadataModel, TokenServiceCredentials, Content, Int, PersonalisedAdsInfo>> {
    override operator fun invoke(
        metadataModel: MetadataModel,
        credentials: TokenServiceCredentials,
        assetDetails: Content,
        upNextCountdown: Int,
        personalisedAdsInfo: PersonalisedAdsInfo
    ): PentaTuple<MetadataModel, TokenServiceCredentials, Content, Int, PersonalisedAdsInfo> =
        PentaTuple(
            metadataModel,
            credentials,
            assetDetails,
            upNextCountdown,
            personalisedAdsInfo
        )
}
