/*
 * Dagger factory whose get reads a PlayerBuilder from its provider and applies the CLOSED_CAPTIONS
 * feature validation. It then returns that builder's schedulersBuilder as an untyped Any?.
 */
package app.player.providers

import app.di5.PlayerModule as b_2
import app.playback4.PlayerBuilder
import app.text.format.PlayerFeature
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class CaptionsProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        // The validation call comes before the property read, so schedulersBuilder is returned
        // only once validate has completed.
        val playerConfig = playerConfigProvider.get()
        PlayerFeature.CLOSED_CAPTIONS.validate(playerConfig)
        return playerConfig.schedulersBuilder
    }
}
