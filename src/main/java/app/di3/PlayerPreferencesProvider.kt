/*
 * One class serves two bindings. The variant decides whether the single dependency is read as a
 * Context or as a PlayerBuilder, and a dependency of the other kind fails the cast with
 * ClassCastException.
 */
package app.di3

import android.content.Context
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import app.playback4.PlayerBuilder
import javax.inject.Provider as ProviderRef
import dagger.internal.Preconditions
import au.com.velsarex.flash.R

/**
 * Provides the app's shared preferences (variant 0) or the settings of a [PlayerBuilder]
 * (other variants).
 */
class PlayerPreferencesProvider(
    val module: Any,
    dependency: DependencyProvider<*>,
    val variant: Int,
) : Provider<Any?> {

    val dependency: ProviderRef<*> = dependency

    override fun get(): Any? {
        when (variant) {
            0 -> {
                val context = dependency.get() as Context
                val fileName = context.resources.getString(R.string.shared_prefs_filename)
                // Mode 0 is Context.MODE_PRIVATE. The file name comes from a string resource, so
                // every caller of this variant opens the same file.
                val sharedPreferences = context.getSharedPreferences(fileName, 0)
                Preconditions.checkNotNull(sharedPreferences)
                return sharedPreferences
            }
            else -> {
                val playerConfig = dependency.get() as PlayerBuilder
                // Unlike variant 0, this value is returned without a non-null check.
                return playerConfig.playerSettings
            }
        }
    }
}
