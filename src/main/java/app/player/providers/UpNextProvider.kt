/*
 * Factory whose get obtains a PlayerBuilder and applies the UP_NEXT feature validation. It then
 * returns the builder's profileRepositoryBuilder as an untyped Any?.
 */
package app.player.providers

import android.support.v4.media.b_2
import app.playback4.PlayerBuilder
import app.text.format.PlayerFeature
import di.DependencyProvider
import di.Provider
import inject.ProviderRef

class UpNextProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        // This order means profileRepositoryBuilder is reached only after validate returns.
        PlayerFeature.UP_NEXT.validate(playerConfig)
        return playerConfig.profileRepositoryBuilder
    }
}
