/*
 * Dagger factory that builds a new SharedPreferencesSettings on each get() call. It pulls the
 * shared preferences, the session manager, the scheduler provider and the profile repository from
 * their providers.
 */
package app.di

import app.auth2.AuthSessionManager as AuthProvider
import android.content.SharedPreferences
import app.config.ProfileModule as ServiceModule
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import app.profile.ProfileRepository
import app.animation.SchedulerProvider
import app.settings2.SharedPreferencesSettings

/**
 * Factory to provide [SharedPreferencesSettings] instances.
 */
class AuthProviderFactory(
    private val module: ServiceModule,
    private val preferences: d_2<SharedPreferences>,
    private val authProvider: d_2<AuthProvider>,
    private val schedulers: d_2<SchedulerProvider>,
    private val profileRepository: d_2<ProfileRepository>
) : b_2<Any> {

    /**
     * The return type is Any, so callers must cast the result. The constructor arguments are
     * positional and must stay in this order: preferences, session manager, schedulers,
     * repository.
     */
    override fun get(): Any {
        val sharedPreferences = preferences.get()
        val authProviders = authProvider.get()
        val scheduler = schedulers.get()
        val profileRepositories = profileRepository.get()

        // Create the SharedPreferencesSettings
        return SharedPreferencesSettings(
            sharedPreferences,
            authProviders,
            scheduler,
            profileRepositories
        )
    }
}
