/*
 * Adapts a still-watching config source and player settings to the Channel interface. Config is
 * fetched and converted through StillWatchingConfigMapper, and the timeout is stored as the
 * settings' last user interaction time.
 */
package app.playback3

import app.browse.model.StillWatchingModel
import app.config2.StillWatchingConfigSource
import app.settings2.PlayerSettings
import app.controllers.Channel
import app.rx.MappedObservable

class ConfigRepositoryImpl(
    private val configRepository: StillWatchingConfigSource,
    private val userPreferenceRepository: PlayerSettings
) : Channel {
    override fun getChannel(): MappedObservable<StillWatchingModel> {
        return MappedObservable(
            configRepository.fetch(),
            StillWatchingConfigMapper
        )
    }

    override fun setTimeout(timestamp: Long) {
        userPreferenceRepository.lastUserInteractionTime = timestamp
    }

    override fun getTimeout(): Long {
        // A missing stored time reads as 0.
        return userPreferenceRepository.lastUserInteractionTime ?: 0
    }
}
