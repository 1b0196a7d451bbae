package app.di4

import app.api.ProfilePreferencesService
import app.text2.NullChecks
import injection.DependencyProvider
import injection.Provider
import provision.ProviderRef
import retrofit2.Retrofit

class SecondApiServiceFactory(
    private val module: AppModule,
    retrofit: DependencyProvider<Retrofit>,
) : Provider<ProfilePreferencesService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): ProfilePreferencesService {
        // Retrofit parses method annotations lazily, so a bad annotation fails on first call, not
        // here.
        return NullChecks.checkNotNull(retrofit.get().create(ProfilePreferencesService::class.java))
    }
}
