/*
 * Supplies a PlayerSessionService by calling create on the provided Retrofit for every get(), so
 * the service shares that Retrofit's client, converters and call adapter. A null result is
 * rejected by checkNotNull.
 */
package app.di4

import app.api.PlayerSessionService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class FifthApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<PlayerSessionService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): PlayerSessionService {
        return NullChecks.checkNotNull(retrofit.get().create(PlayerSessionService::class.java))
    }
}
