package app.playback3

import app.browse.model.VideoInfo
import au.com.velsarex.network.model.CDNResultApiModel
import au.com.velsarex.network.model.FlashPlayRequest
import au.com.velsarex.network.model.FlashPlayResultApiModel
import io.reactivex.rxjava3.core.Single

// Builds the flash play request for a CDN result
// and maps the play response to video info.
class PlayRequestMapper(
        val repository: PlaybackRepository,
        val videoId: MultiAsset,
        val url: String,
        val profileToken: String,
        val testExecution: Boolean,
        val offsetSeconds: Int) : Function1<CDNResultApiModel, Single<Pair<FlashPlayResultApiModel, VideoInfo>>>  {
    /**
     * Describes the device to the flash play service, then maps the response using this request's
     * test execution flag and offset.
     */
    override fun invoke(cdnResult: CDNResultApiModel): Single<Pair<FlashPlayResultApiModel, VideoInfo>> =
        with (repository) {
            // HEVC capable device detection
            val device = deviceInfo
            val isHEVCCapable = deviceInfo.isHEVCPlayable
            // The OS version is sent prefixed with the OS name, so "Android" and "13" give
            // "Android 13". A missing CDN content type is sent as an empty system name, and
            // personalised ads are always false.
            val flashPlayRequestPayload = FlashPlayRequest(
                videoId = videoId.id,
                isHevcCapable = isHEVCCapable,
                playerPlatform = device.playerPlatform,
                playerMake = device.manufacturer,
                playerModel = device.model,
                deviceOS = device.os,
                deviceOSVersion = "${device.os} ${device.osVersion}",
                profileUuid = userPreferenceRepository.getPlayerUniqueId(),
                cdnSystemName = cdnResult.contentType ?: "",
                ssai = cdnResult.ssai,
                personalisedAds = false
            )

            // The profile token is passed as the token URL.
            playService.requestFlashPlay(
                contentUrl = url,
                tokenUrl = profileToken,
                requestPayload = flashPlayRequestPayload
            ).map(PlayResultMapper(this, cdnResult, testExecution, offsetSeconds, videoId))
        }
}
