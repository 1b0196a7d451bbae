/*
 * Supplies a new PlaybackRepository on each get call. The CDN service, device info, user
 * preferences and player service are taken from their handles at that moment, not when the
 * provider is constructed.
 */
package app.di

import app.api.CdnService
import app.api.PlayerService
import app.device.DeviceInfo
import app.playback3.PlaybackRepository
import app.settings2.UserPreferenceRepository

class ServiceProvider(
    @JvmField val module: MediaUriChecker,
    cdnService: np.d_2<CdnService>,
    deviceInfo: np.d_2<DeviceInfo>,
    userPreferenceRepository: np.d_2<UserPreferenceRepository>,
    playerService: np.d_2<PlayerService>
) : np.b_2<Any> {

    @JvmField
    val cdnService: tq.a_2<CdnService> = cdnService

    @JvmField
    val deviceInfo: tq.a_2<DeviceInfo> = deviceInfo

    @JvmField
    val userPreferenceRepository: tq.a_2<UserPreferenceRepository> = userPreferenceRepository

    @JvmField
    val playerService: tq.a_2<PlayerService> = playerService

    /**
     * The four dependencies are read in constructor order and passed to PlaybackRepository in that
     * same order.
     */
    override fun get(): Any {
        val cdnService = this.cdnService.get()
        val deviceInfo = this.deviceInfo.get()
        val userPreferenceRepository = this.userPreferenceRepository.get()
        val playerService = this.playerService.get()
        return PlaybackRepository(cdnService, deviceInfo, userPreferenceRepository, playerService)
    }
}
