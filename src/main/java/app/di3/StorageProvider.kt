/*
 * Two bindings share one class. Variant 0 wraps injected SharedPreferences in PromptPreferences.
 * Any other variant returns a PlayerBuilder's HUD value, and the dependency must match the variant
 * or the cast throws.
 */
package app.di3

import android.content.SharedPreferences
import app.inject.DependencyProvider
import app.inject.Provider
import app.playback4.PlayerBuilder
import app.playerfeature.PlayerFeature
import app.provider.ProviderRef
import app.subscription.PromptPreferences

/**
 * Provides [PromptPreferences] (variant 0) or the HUD value of a [PlayerBuilder] (other variants).
 */
class StorageProvider(
    val module: Any,
    dependency: DependencyProvider<*>,
    val variant: Int,
) : Provider<Any?> {

    val dependency: ProviderRef<*> = dependency

    override fun get(): Any? {
        when (variant) {
            0 -> {
                val preferences = dependency.get() as SharedPreferences
                return PromptPreferences(preferences)
            }
            else -> {
                val playerConfig = dependency.get() as PlayerBuilder
                // configure runs on this builder before hudConfig is read, so the returned value
                // reflects the HUD feature having been applied.
                PlayerFeature.HUD.configure(playerConfig)
                return playerConfig.hudConfig
            }
        }
    }
}
