/*
 * Dagger factory whose get requests a PlayerBuilder and validates it against
 * PlayerFeature.KEY_MOMENTS. When that check returns normally, get yields null, so consumers of
 * this binding receive no object.
 */
package app.player.providers

import app.di5.PlayerModule as b_2
import app.playback4.PlayerBuilder
import app.text.format.PlayerFeature
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class MiveVanProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    /**
     * Because it holds the provider rather than a builder, each get() validates whatever builder
     * the provider supplies at that moment.
     */
    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        PlayerFeature.KEY_MOMENTS.validate(playerConfig)
        // Only the feature check runs; nothing is provided.
        return null
    }
}
