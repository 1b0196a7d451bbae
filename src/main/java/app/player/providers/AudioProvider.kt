/*
 * Dagger factory whose get fetches the current PlayerBuilder and runs PlayerFeature.AUDIO
 * validation on it. It then returns the builder's contentServiceBuilder, typed only as Any?.
 */
package app.player.providers

import app.di5.PlayerModule as b_2
import app.playback4.PlayerBuilder
import app.text.format.PlayerFeature
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class AudioProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    /**
     * Because the provider is kept instead of a builder, every get() asks it for a builder anew.
     */
    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        PlayerFeature.AUDIO.validate(playerConfig)
        return playerConfig.contentServiceBuilder
    }
}
