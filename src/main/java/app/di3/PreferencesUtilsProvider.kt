/*
 * Serves two bindings from one class. The constructor used fixes the variant and decides how the
 * three stored fields are read. The three-provider constructor sets variant 1, and its third
 * argument is later read as the schedulers provider. The AppModule constructor sets variant 0, and
 * get() then reads a Context and SharedPreferences from the two provider fields. Each get() call
 * resolves the providers again and constructs a new result object.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import app.animation.SchedulerProvider
import app.api.ProfileActionService
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import app.profile.ProfileRepository
import javax.inject.Provider as ProviderRef
import au.com.velsarex.common.utils.ContextPreferences
import profile.query.ProfileQueryFetcher

/**
 * Provides [ContextPreferences] (variant 0, built with an [AppModule]) or
 * [ProfileQueryFetcher] (variant 1).
 */
class PreferencesUtilsProvider : Provider<Any> {
    val variant: Int
    val firstProvider: ProviderRef<*>
    val secondProvider: ProviderRef<*>
    /**
     * Holds the AppModule for variant 0 but the schedulers provider for variant 1, so it is typed
     * Any.
     */
    val dependency: Any

    constructor(
        serviceProvider: DependencyProvider<*>,
        repositoryProvider: DependencyProvider<*>,
        schedulersProvider: DependencyProvider<*>,
    ) {
        variant = 1
        firstProvider = serviceProvider
        secondProvider = repositoryProvider
        dependency = schedulersProvider
    }

    constructor(
        appModule: AppModule,
        contextProvider: DependencyProvider<*>,
        preferencesProvider: DependencyProvider<*>,
    ) {
        variant = 0
        dependency = appModule
        firstProvider = contextProvider
        secondProvider = preferencesProvider
    }

    override fun get(): Any {
        // Only the constructors set variant, to 0 or 1, and any value other than 0 takes the
        // profile branch.
        when (variant) {
            0 -> {
                val context = firstProvider.get() as Context
                val preferences = secondProvider.get() as SharedPreferences
                return ContextPreferences(context, preferences)
            }
            else -> {
                val service = firstProvider.get() as ProfileActionService
                val repository = secondProvider.get() as ProfileRepository
                // This cast holds only when the three-provider constructor stored a provider in
                // dependency.
                val schedulers = (dependency as ProviderRef<*>).get() as SchedulerProvider
                return ProfileQueryFetcher(service, repository, schedulers)
            }
        }
    }
}
