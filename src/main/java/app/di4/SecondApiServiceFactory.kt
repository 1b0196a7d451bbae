/*
 * Supplies a ProfilePreferencesService by calling create on the provided Retrofit for every get().
 * It shares that Retrofit's client and converters, and checkNotNull rejects a null result before
 * the service is injected.
 */
package app.di4

import app.api.ProfilePreferencesService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class SecondApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>,
) : Provider<ProfilePreferencesService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): ProfilePreferencesService {
        return NullChecks.checkNotNull(retrofit.get().create(ProfilePreferencesService::class.java))
    }
}
