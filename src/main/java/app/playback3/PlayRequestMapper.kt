/*
 * Builds a play request body from device details, the player id and a CDN result, and sends it
 * through the repository's play service. The response is then mapped by PlayResultMapper into a
 * pair of the raw response and video info. Because the body runs in the repository's scope, the
 * device info, preferences and play service all come from that one repository.
 */
package app.playback3

import app.browse.model.VideoInfo
import au.com.velsarex.network.model.CDNResultApiModel
import au.com.velsarex.network.model.FlashPlayRequest
import au.com.velsarex.network.model.FlashPlayResultApiModel
import io.reactivex.Single

// Builds the flash play request for a CDN result
// and maps the play response to video info.
class PlayRequestMapper(
        val repository: PlaybackRepository,
        val videoId: FlashVideoId,
        val url: String,
        val profileToken: String,
        val testExecution: Boolean,
        val offsetSeconds: Int) : Function1<CDNResultApiModel, Single<Pair<FlashPlayResultApiModel, VideoInfo>>>  {
    override fun invoke(cdnResult: CDNResultApiModel): Single<Pair<FlashPlayResultApiModel, VideoInfo>> =
        with (repository) {
            // HEVC capable device detection
            val device = deviceInfo
            val isHEVCCapable = deviceInfo.isHEVCPlayable
            // osVersion joins the OS name and version with a space, so os "Android" with version
            // "13" gives "Android 13". A null CDN content type becomes an empty string, and SD
            // quality is never forced.
            val flashPlayRequestPayload = FlashPlayRequest(
                assetId = videoId.id,
                canPlayHevc = isHEVCCapable,
                playerName = device.playerPlatform,
                deviceBrand = device.manufacturer,
                deviceModel = device.model,
                osName = device.os,
                osVersion = "${device.os} ${device.osVersion}",
                udid = userPreferenceRepository.playerUniqueId,
                contentType = cdnResult.contentType ?: "",
                drm = cdnResult.ssai,
                forceSdQuality = false
            )

            // The profile token is sent as profileId. This repository, the CDN result, the test
            // flag, the offset and the video id are all passed on to PlayResultMapper.
            playService.requestFlashPlay(
                url = url,
                profileId = profileToken,
                body = flashPlayRequestPayload
            ).map(PlayResultMapper(this, cdnResult, testExecution, offsetSeconds, videoId)::invoke)
        }
}
