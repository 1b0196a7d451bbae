package app.di4

import app.api.PlayerSessionService
import app.text2.NullChecks
import injection.DependencyProvider
import injection.Provider
import provision.ProviderRef
import retrofit2.Retrofit

class FifthApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<PlayerSessionService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): PlayerSessionService {
        // Retrofit.create throws IllegalArgumentException if the class given is not an interface.
        return NullChecks.checkNotNull(retrofit.get().create(PlayerSessionService::class.java))
    }
}
