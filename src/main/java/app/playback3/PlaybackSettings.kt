/*
 * Backs four player-facing interfaces with the user's player settings, device info, a quality
 * provider and one remote-config value. The quality, caption and audio getters and setters read
 * and write PlayerSettings directly, so the player and any other user of that repository share the
 * same values. processVideo combines the stream's video tracks with the display type from
 * QualityProvider, through QualityOptionsMapper, to produce the definitions the player may offer.
 */
package app.playback3

import app.auth2.AuthSessionManager
import app.browse.model.AudioFormat
import app.browse.model.Definition
import app.browse.model.DefinitionLevel
import app.browse.model.Language
import app.video.VideoTrack
import app.controllers.Buffer2
import app.controllers.Identity2
import app.controllers.Pipeline
import app.controllers.Target
import app.device.DeviceInfo
import app.quality.QualityProvider
import app.settings2.PlayerSettings
import java.time.Clock
import io.reactivex.Single as Call2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig

class PlaybackSettings(
    authProvider: AuthSessionManager,
    private val userPreferenceRepository: PlayerSettings,
    private val qualityOptionsRepository: QualityProvider,
    private val deviceInfo: DeviceInfo,
    clock: Clock,
    remoteConfig: RemoteConfig
) : Pipeline,
    Buffer2,
    Target,
    Identity2 {

    /**
     * Read once at construction, so later remote-config updates don't reach this instance. toInt
     * keeps only the low 32 bits, so a value beyond Int range wraps.
     */
    private val droppedFrameThreshold = remoteConfig.getLong("droppedFrameThreshold").toInt()

    override fun getVideoQuality(): DefinitionLevel = userPreferenceRepository.videoQuality

    override fun setClosedCaptionsSettings(value: Language) {
        userPreferenceRepository.closedCaptionsSettings = value
    }

    override fun setVideoQuality(value: DefinitionLevel) {
        userPreferenceRepository.videoQuality = value
    }

    override fun getClosedCaptionsSettings(): Language =
        userPreferenceRepository.closedCaptionsSettings

    override fun getAudioQuality(): AudioFormat = userPreferenceRepository.audioQuality

    override fun getIdentifier(): String = deviceInfo.playerPlatform

    override fun setAudioQuality(value: AudioFormat) {
        userPreferenceRepository.audioQuality = value
    }

    override fun getVersion(): String = deviceInfo.versionName

    override fun getKey(): String = userPreferenceRepository.playerUniqueId

    /**
     * Returns the dropped-frame threshold captured at construction.
     */
    override fun getCapacity(): Int = droppedFrameThreshold

    /**
     * filterIsInstance drops elements that aren't VideoTrack, so a list with none gives only HD
     * and SD. The mapper runs when getQuality's Single emits.
     */
    override fun processVideo(videoTracks: ArrayList<*>): Call2<List<Definition>> =
        qualityOptionsRepository
            .getQuality()
            .map(QualityOptionsMapper(videoTracks.filterIsInstance<VideoTrack>()))
}
