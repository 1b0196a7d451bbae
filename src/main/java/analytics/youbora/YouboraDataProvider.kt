/*
 * Builds the analytics model for a playback session. Device and user fields always go into a
 * YouboraModel. When a PlaybackModel is given, its video metadata is first normalised into a
 * YouboraOptionsModel. That model is then copied into a Youbora Options object, whose bundle
 * becomes the model's extras. isActive gates reporting on a remote config flag.
 */
package analytics.youbora

import android.os.Bundle
import app.browse.model.PlaybackModel
import app.browse.model.YouboraModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.controllers.PlayerInfo
import app.device.DeviceInfo
import app.playback3.FlashVideoMetadataModel
import app.playback3.CustomYouboraOptionsModel as YouboraOptionsModel
import app.profile.ProfileRepository
import app.settings2.PlayerSettings
import com.npaw.youbora.lib6.plugin.Options as a_2
import java.net.URI
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Holds no state of its own: settings, profile, device info and remote config are read on each
 * call, so each build reflects their current values.
 */
class YouboraDataProvider(
    private val userPreferenceRepository: PlayerSettings,
    private val profileRepository: ProfileRepository,
    private val deviceInfo: DeviceInfo,
    private val remoteConfig: RemoteConfig
) : PlayerInfo {

    override val playerId: String
        get() = deviceInfo.playerPlatform

    override val playerVersion: String?
        get() = null

    /**
     * The flag is read on every call, so a remote config change applies to the next check.
     */
    override fun isActive() = remoteConfig.getBoolean("enableYouboraOverReporting")

    override fun build(playbackModel: PlaybackModel?): YouboraModel {
        val youboraModel = YouboraModel(
            deviceInfo.youboraCode,
            deviceInfo.deviceId,
            "flash",
            "Flash News",
            userPreferenceRepository.userId,
            userPreferenceRepository.userType,
            deviceInfo.versionName
        )
        // Without a playback model, extras is an empty Bundle rather than null.
        val bundle = if (playbackModel != null) {
            // Options stay a default YouboraOptionsModel when the video has no playable metadata
            // or its metadata is not a FlashVideoMetadataModel. In the Flash case assetType is
            // normalised, e.g. "TV_EPISODE" becomes "tv-episode". isDrm is true whenever playId is
            // not blank, and a missing channel becomes "".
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

            val profileId = profileRepository.getProfileId()
            val transactionCode = userPreferenceRepository.playerUniqueId
            val castFrameworkVersion = deviceInfo.castFrameworkVersion
            val encodeString = Base64EncodeFunction(this)
            // Whole seconds since the epoch, taken at build time, so the identifier below changes
            // between builds.
            val epochSecond = ZonedDateTime.now().toInstant().epochSecond

            // Episode title and channel are only reported for episodes
            val isEpisode = options.assetType?.contains("episode") == true
            // a_2 is the Youbora plugin Options type, filled field by field from the normalised
            // options.
            val youboraOptions = a_2()
            youboraOptions.contentTitle = options.title
            youboraOptions.contentId = options.id
            youboraOptions.contentResource = options.mediaUrl
            youboraOptions.contentIsLive = options.isLive
            youboraOptions.contentType = options.assetType
            youboraOptions.program = options.show
            youboraOptions.contentSeason = options.season
            // The check uses the normalised type: "tv-episode" contains "episode", so both fields
            // are reported for it, while other types report null.
            youboraOptions.contentEpisodeTitle = if (isEpisode) options.episodeTitle else null
            youboraOptions.contentChannel = if (isEpisode) options.channel else null
            youboraOptions.contentGenre = options.genre
            youboraOptions.contentPlaybackType = options.playbackType
            // Only an explicit true sets a DRM scheme name; false or null leaves the field null.
            youboraOptions.contentDrm = if (options.isDrm == true) "Widevine" else null
            youboraOptions.contentCdn = options.cdn
            youboraOptions.contentDuration = options.duration.toDouble()
            youboraOptions.deviceBrand = options.deviceBrand
            youboraOptions.deviceModel = options.deviceModel
            // The media format sets the streaming protocol, plus the video codec and
            // container. An unknown format clears all three.
            when (options.mediaFormat) {
                "drm-dash-hevc" -> {
                    youboraOptions.setContentStreamingProtocol("DASH")
                    youboraOptions.contentEncodingVideoCodec = "HEVC"
                    youboraOptions.contentEncodingContainerFormat = "MP4"
                }
                "hls-ts" -> {
                    youboraOptions.setContentStreamingProtocol("HLS")
                    youboraOptions.contentEncodingVideoCodec = "AVC"
                    youboraOptions.contentEncodingContainerFormat = "TS"
                }
                "drm-dash" -> {
                    youboraOptions.setContentStreamingProtocol("DASH")
                    youboraOptions.contentEncodingVideoCodec = "AVC"
                    youboraOptions.contentEncodingContainerFormat = "MP4"
                }
                "dash" -> {
                    // Plain "dash" maps to the same values as "drm-dash"; DRM is reported
                    // separately, from the playId check.
                    youboraOptions.setContentStreamingProtocol("DASH")
                    youboraOptions.contentEncodingVideoCodec = "AVC"
                    youboraOptions.contentEncodingContainerFormat = "MP4"
                }
                "hls-fmp4" -> {
                    youboraOptions.setContentStreamingProtocol("HLS")
                    youboraOptions.contentEncodingVideoCodec = "AVC"
                    youboraOptions.contentEncodingContainerFormat = "MP4"
                }
                else -> {
                    // A null mediaFormat also takes this branch.
                    youboraOptions.setContentStreamingProtocol(null)
                    youboraOptions.contentEncodingVideoCodec = null
                    youboraOptions.contentEncodingContainerFormat = null
                }
            }
            // The result is "true", "false", or null when isStreaming is null.
            youboraOptions.contentCustomDimension2 = options.isStreaming?.toString()
            youboraOptions.contentCustomDimension4 = options.videoInitiator
            youboraOptions.contentCustomDimension7 = options.assetType
            // host keeps "" only when URI.create rejects mediaUrl with IllegalArgumentException. A
            // parsed URI without a host, such as a relative path, gives null.
            var host: String? = ""
            try {
                host = URI.create(options.mediaUrl).host
            } catch (e: IllegalArgumentException) {
            }
            youboraOptions.contentCustomDimension8 = host
            youboraOptions.contentCustomDimension9 = profileId
            youboraOptions.contentCustomDimension11 = options.id
            // Five values joined by underscores; e.g. "p1", "t9", "42", "exoPlayer" and 1000 give
            // "p1_t9_42_exoPlayer_1000" before encodeString runs. A null part appears as the text
            // "null".
            youboraOptions.contentCustomDimension13 = encodeString(
                "${profileId}_${transactionCode}_${options.id}_${options.platformName}_$epochSecond"
            )
            // Only the platform name "exoPlayer" reports the cast framework version, e.g. "Android
            // Sender 21". Any other name, or null, gives "".
            youboraOptions.contentCustomDimension16 =
                if (options.platformName == "exoPlayer") "Android Sender $castFrameworkVersion" else ""
            // The options, as a bundle, are stored on the model.
            youboraOptions.toBundle()
        } else {
            Bundle()
        }
        youboraModel.extras = bundle
        return youboraModel
    }

}
