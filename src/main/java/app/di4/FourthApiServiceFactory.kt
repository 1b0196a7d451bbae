/*
 * Supplies a ConfigService by calling create on the provided Retrofit for every get(). The service
 * uses that Retrofit's client, converters and call adapter, and checkNotNull rejects a null
 * result.
 */
package app.di4

import app.api.ConfigService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class FourthApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<ConfigService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): ConfigService {
        return NullChecks.checkNotNull(retrofit.get().create(ConfigService::class.java))
    }


}
