/*
 * Turns a pair of token credentials and ad-identifier info into a JSON string of cast custom data.
 * The body runs inside the session state's scope, so it reads the preference repository, profile
 * repository and device info from that object. The action button type comes from the app config.
 * The values are put into a CastCustomData, which is then serialised through toJson.
 */
package app.playback3

import ads.PersonalisedAdsInfo
import app.auth4.TokenServiceCredentials
import app.cast.model.CastCustomData
import app.rx.CastActionButtonModel
import kotlin.Pair

class AnalyticsPayloadBuilder(
    val appConfig: CastActionButtonModel,
    val sessionState: PlaybackController
) : Function1<Pair<TokenServiceCredentials, PersonalisedAdsInfo>, String> {
    override fun invoke(credentialsAndAdsInfo: Pair<TokenServiceCredentials, PersonalisedAdsInfo>): String =
        with (sessionState) {
            val credentials = credentialsAndAdsInfo.first
            val info = credentialsAndAdsInfo.second
            val token = credentials.accessToken
            val playerSettings = userPreferenceRepository
            // The local name shadows the session state's repository for the rest of the block, and
            // both refer to the same object.
            val profileRepository = profileRepository
            val device = deviceInfo
            // Both playerId and the device's deviceId come from the same getPlayerUniqueId call.
            // personalisedAds is always false, whatever the ads info holds.
            CastCustomData(
                profileToken = token,
                actionButtonType = appConfig.actionType,
                profileId = profileRepository.getSubProfileToken(),
                userId = playerSettings.getUserId(),
                mSId = profileRepository.getProfileId(),
                playerId = playerSettings.getPlayerUniqueId(),
                device = app.cast.model.Device(
                    deviceName = device.deviceName,
                    deviceId = playerSettings.getPlayerUniqueId()),
                gaid = info.limitedId,
                idfa = info.fallbackId,
                lat = info.limitAdTracking,
                personalisedAds = false,
            ).toJson().toString()
        }
}
