package app.di4

import app.api.ProfileService
import app.text2.NullChecks
import injection.DependencyProvider
import injection.Provider
import provision.ProviderRef
import retrofit2.Retrofit

class ThirdApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<ProfileService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    /**
     * Methods of the returned proxy resolve against the Retrofit base URL.
     */
    override fun get(): ProfileService {
        return NullChecks.checkNotNull(retrofit.get().create(ProfileService::class.java))
    }
}
