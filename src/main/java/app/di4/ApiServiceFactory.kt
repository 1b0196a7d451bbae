/*
 * Supplies a MetadataService by having the injected Retrofit create an implementation of that
 * interface on every get(), so Retrofit is resolved only when a service is requested. checkNotNull
 * turns a null result into an exception.
 */
package app.di4

import app.api.MetadataService
import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class ApiServiceFactory(private val module: AppModule, retrofit: DependencyProvider<Retrofit>) :
    Provider<MetadataService> {

    private val retrofit: ProviderRef<Retrofit> = retrofit

    override fun get(): MetadataService {
        return NullChecks.checkNotNull(retrofit.get().create(MetadataService::class.java))
    }
}
