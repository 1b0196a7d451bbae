/*
 * Factory that fetches the PlayerBuilder, takes its playbackRepository and runs
 * NullChecks.requireProvided on it. get then returns that same repository reference.
 */
package app.player.providers

import android.support.v4.media.b_2
import app.playback4.PlayerBuilder
import di.DependencyProvider
import di.Provider
import inject.ProviderRef
import util.NullChecks

class PlaybackRepositoryProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        val playbackRepository = playerConfig.playbackRepository
        // Placed before the return so the value checked is the one handed to callers.
        NullChecks.requireProvided(playbackRepository)
        return playbackRepository
    }
}
