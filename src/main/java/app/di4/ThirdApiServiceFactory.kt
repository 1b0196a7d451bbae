/*
 * Supplies a ProfileService by calling create on the provided Retrofit for every get(). It shares
 * that Retrofit's client, converters and call adapter, and checkNotNull rejects a null result.
 */
package app.di4

import app.api.ProfileService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class ThirdApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<ProfileService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): ProfileService {
        return NullChecks.checkNotNull(retrofit.get().create(ProfileService::class.java))
    }
}
