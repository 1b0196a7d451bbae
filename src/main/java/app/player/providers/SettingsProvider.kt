/*
 * Factory that returns the settingsBuilder of the PlayerBuilder its provider supplies on each get,
 * with no feature validation.
 */
package app.player.providers

import android.support.v4.media.b_2
import app.playback4.PlayerBuilder
import di.DependencyProvider
import di.Provider
import inject.ProviderRef

class SettingsProvider(
    @JvmField val featureGate: b_2,
    playerConfigProvider: DependencyProvider<PlayerBuilder>
) : Provider<Any?> {

    /**
     * Stored as a provider, so the builder is looked up anew per get().
     */
    @JvmField
    val playerConfigProvider: ProviderRef<PlayerBuilder> = playerConfigProvider

    override fun get(): Any? {
        val playerConfig = playerConfigProvider.get()
        return playerConfig.settingsBuilder
    }
}
