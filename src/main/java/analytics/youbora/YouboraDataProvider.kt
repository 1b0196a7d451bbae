package analytics.youbora

import android.os.Bundle
import app.browse.model.PlaybackModel
import app.browse.model.YouboraModel
import app.config.RemoteConfig
import app.controllers.PlayerInfo
import app.device.DeviceInfo
import app.playback3.FlashVideoMetadataModel
import app.playback3.YouboraOptionsModel
import app.profile.ProfileRepository
import app.settings2.PlayerSettings
import ip.a_2
import java.net.URI
import java.time.ZonedDateTime
import java.util.Locale

class YouboraDataProvider(
    private val userPreferenceRepository: PlayerSettings,
    private val profileRepository: ProfileRepository,
    private val deviceInfo: DeviceInfo,
    private val remoteConfig: RemoteConfig
) : PlayerInfo {

    override val playerId: String
        get() = deviceInfo.playerPlatform

    /**
     * No player version is reported.
     */
    override val playerVersion: String?
        get() = null

    /**
     * Over-reporting stays off unless the remote flag "enableYouboraOverReporting" is on.
     */
    override fun isActive() = remoteConfig.isEnabled("enableYouboraOverReporting")

    /**
     * With a playback model, the options are packed into a bundle; with null, the model carries an
     * empty Bundle.
     */
    override fun build(playbackModel: PlaybackModel?): YouboraModel {
        val youboraModel = YouboraModel(
            deviceInfo.youboraCode,
            deviceInfo.deviceId,
            "flash",
            "Flash News",
            userPreferenceRepository.userId,
            userPreferenceRepository.userType,
            deviceInfo.appVersion
        )
        val bundle = if (playbackModel != null) {
            // Only Flash metadata fills the options; any other or null metadata falls back to the
            // default options.
            val options = playbackModel.video.playableMetadata?.run {
                when (this) {
                    is FlashVideoMetadataModel ->
                        YouboraOptionsModel(
                            title = playbackModel.video.title,
                            id = playbackModel.video.content.id,
                            mediaUrl = playbackModel.source.assetId,
                            isLive = isLive,
                            isStreaming = playbackModel.video.isStreaming,
                            assetType = assetType.replace("_", "-").lowercase(Locale.ROOT),
                            mediaFormat = playbackModel.source.mediaFormat,
                            show = show,
                            season = season,
                            episodeTitle = episodeTitle,
                            channel = playbackModel.video.channel?.id ?: "",
                            genre = genre,
                            playbackType = playbackType,
                            isDrm = playbackModel.source.playId.isNotBlank(),
                            cdn = playbackModel.source.title,
                            videoInitiator = "user",
                            platformName = platformName,
                            deviceBrand = deviceInfo.manufacturer,
                            deviceModel = deviceInfo.model
                        )
                    else -> YouboraOptionsModel()
                }
            } ?: YouboraOptionsModel()

            val profileId = profileRepository.profileId
            val transactionCode = userPreferenceRepository.playerUniqueId
            val castFrameworkVersion = deviceInfo.castFrameworkVersion
            val encodeString = Base64EncodeFunction(this)
            val epochSecond = ZonedDateTime.now().toInstant().epochSecond

            // Episode title and channel are only reported for episodes
            val isEpisode = options.assetType?.contains("episode") == true
            val youboraOptions = a_2()
            youboraOptions.c0 = options.title
            youboraOptions.K = options.id
            youboraOptions.W = options.mediaUrl
            youboraOptions.M = options.isLive
            youboraOptions.h0 = options.assetType
            youboraOptions.g0 = options.show
            youboraOptions.Y = options.season
            youboraOptions.G = if (isEpisode) options.episodeTitle else null
            youboraOptions.v = if (isEpisode) options.channel else null
            youboraOptions.I = options.genre
            youboraOptions.T = options.playbackType
            // DRM is reported only when the source has a non-blank playId.
            youboraOptions.y = if (options.isDrm == true) "Widevine" else null
            youboraOptions.s = options.cdn
            youboraOptions.z = options.duration.toDouble()
            youboraOptions.N0 = options.deviceBrand
            youboraOptions.R0 = options.deviceModel
            // The media format sets the streaming protocol through c(), plus the codec (F) and
            // container (E). An unknown format clears all three.
            when (options.mediaFormat) {
                "drm-dash-hevc" -> {
                    youboraOptions.c("DASH")
                    youboraOptions.F = "HEVC"
                    youboraOptions.E = "MP4"
                }
                "hls-ts" -> {
                    youboraOptions.c("HLS")
                    youboraOptions.F = "AVC"
                    youboraOptions.E = "TS"
                }
                "drm-dash" -> {
                    youboraOptions.c("DASH")
                    youboraOptions.F = "AVC"
                    youboraOptions.E = "MP4"
                }
                "dash" -> {
                    youboraOptions.c("DASH")
                    youboraOptions.F = "AVC"
                    youboraOptions.E = "MP4"
                }
                "hls-fmp4" -> {
                    youboraOptions.c("HLS")
                    youboraOptions.F = "AVC"
                    youboraOptions.E = "MP4"
                }
                else -> {
                    youboraOptions.c(null)
                    youboraOptions.F = null
                    youboraOptions.E = null
                }
            }
            youboraOptions.m0 = options.isStreaming?.toString()
            youboraOptions.o0 = options.videoInitiator
            youboraOptions.r0 = options.assetType
            // This stays "" only if the URI cannot be parsed. A parsed URI without a host gives
            // null.
            var host: String? = ""
            try {
                host = URI.create(options.mediaUrl).host
            } catch (e: IllegalArgumentException) {
            }
            youboraOptions.s0 = host
            youboraOptions.t0 = profileId
            youboraOptions.v0 = options.id
            // The parts are joined with underscores before encoding, e.g. profile "p1",
            // transaction "t9", id "abc", platform "exoPlayer" and second 1000 give
            // "p1_t9_abc_exoPlayer_1000".
            youboraOptions.x0 = encodeString(
                "${profileId}_${transactionCode}_${options.id}_${options.platformName}_$epochSecond"
            )
            // The Cast sender version is sent only for the exoPlayer platform; every other
            // platform sends "".
            youboraOptions.A0 =
                if (options.platformName == "exoPlayer") "Android Sender $castFrameworkVersion" else ""
            // The result of d() becomes the options bundle stored on the model.
            youboraOptions.d()
        } else {
            Bundle()
        }
        youboraModel.optionsBundle = bundle
        return youboraModel
    }

}
