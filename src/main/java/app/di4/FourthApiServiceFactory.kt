package app.di4

import app.api.ConfigService
import app.text2.NullChecks
import injection.DependencyProvider
import injection.Provider
import provision.ProviderRef
import retrofit2.Retrofit

class FourthApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>
) : Provider<ConfigService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    /**
     * The proxy takes its call adapters and converters from the Retrofit passed in.
     */
    override fun get(): ConfigService {
        return NullChecks.checkNotNull(retrofit.get().create(ConfigService::class.java))
    }


}
