/*
 * Wraps the injected Moshi in a Retrofit converter factory put into lenient mode, so JSON that
 * strict parsing would reject, such as unquoted names, can still be read. Moshi is resolved only
 * when get() runs.
 */
package app.di4

import dagger.internal.Preconditions as NullChecks
import com.squareup.moshi.Moshi
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiConverterFactoryProvider(
    private val module: AppModule,
    moshi: DependencyProvider<Moshi>
) : Provider<MoshiConverterFactory> {

    private val moshi: ProviderRef<Moshi> = moshi

    override fun get(): MoshiConverterFactory {
        return NullChecks.checkNotNull(MoshiConverterFactory.create(moshi.get()).asLenient())
    }
}
