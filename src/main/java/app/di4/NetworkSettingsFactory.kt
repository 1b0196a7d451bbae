/*
 * Builds a StorageHolder from the Context and SharedPreferences providers, resolving both each
 * time get() is called. Nothing is cached here, so each call hands out a new holder.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import app.environment.StorageHolder
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class NetworkSettingsFactory(
    private val module: AppModule,
    context: DependencyProvider<Context>,
    sharedPreferences: DependencyProvider<SharedPreferences>) : Provider<StorageHolder> {

    private val context: ProviderRef<Context> = context
    private val sharedPreferences: ProviderRef<SharedPreferences> = sharedPreferences

    override fun get(): StorageHolder {
        val context = context.get()
        val preferences = sharedPreferences.get()

        // Both values are passed by name, so reordering the StorageHolder constructor parameters
        // does not break this call.
        return StorageHolder(context = context, preferences = preferences)
    }
}
