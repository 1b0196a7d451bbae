/*
 * Factory that asks its provider for a PlayerBuilder on every get and returns that builder's
 * subtitleBuilder, with no feature validation step.
 */
package app.player.providers

import app.di5.PlayerModule as b_2
import app.playback4.PlayerBuilder
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class PlayerInfoProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    /**
     * The provider is kept, so the builder is resolved per call.
     */
    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        return playerConfig.subtitleBuilder
    }
}
