/*
 * Factory that fetches the PlayerBuilder, reads its subscriptions value and passes it through
 * NullChecks.requireProvided. get then returns that same reference.
 */
package app.player.providers

import android.support.v4.media.b_2
import app.playback4.PlayerBuilder
import di.DependencyProvider
import di.Provider
import inject.ProviderRef
import util.NullChecks

class MetadataProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        val subscriptions = playerConfig.subscriptions
        // This runs before the return, so the check sees exactly the value that callers will
        // receive.
        NullChecks.requireProvided(subscriptions)
        return subscriptions
    }
}
