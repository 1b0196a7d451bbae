/*
 * Dagger factory that builds a new ProfileRepositoryImpl on each get() call. The repository is
 * made from the profile service, the metadata repository, the auth interceptor and the shared
 * preferences, each taken from its provider.
 */
package app.di

import android.content.SharedPreferences
import app.api.ProfileService
import auth.AuthInterceptor
import app.metadata2.MetadataRepository
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import app.profile.ProfileRepositoryImpl
import app.config.ProfileModule as ServiceModule

/**
 * Factory to provide [ProfileRepositoryImpl] instances.
 */
class ProfileRepositoryFactory(
    private val module: ServiceModule,
    private val profileService: d_2<ProfileService>,
    private val metadataRepository: d_2<MetadataRepository>,
    private val authInterceptor: d_2<AuthInterceptor>,
    private val preferences: d_2<SharedPreferences>
) : b_2<Any> {

    /**
     * The constructor arguments are positional and must keep this order: service, metadata
     * repository, interceptor, preferences. The return type is Any, so callers must cast the
     * result.
     */
    override fun get(): Any {
        val profileServices = profileService.get()
        val metadataRepositories = metadataRepository.get()
        val authInterceptors = authInterceptor.get()
        val preference = preferences.get()

        // Create the ProfileRepository
        return ProfileRepositoryImpl(
            profileServices,
            metadataRepositories,
            authInterceptors,
            preference,
        )
    }
}
