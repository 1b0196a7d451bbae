/*
 * Supplies a ProfileActionService by calling create on the provided Retrofit for every get(). It
 * inherits that Retrofit's client, converters and call adapter, and a null result is rejected by
 * checkNotNull.
 */
package app.di4

import app.api.ProfileActionService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class SixthApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<ProfileActionService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): ProfileActionService {
        return NullChecks.checkNotNull(retrofit.get().create(ProfileActionService::class.java))
    }
}
