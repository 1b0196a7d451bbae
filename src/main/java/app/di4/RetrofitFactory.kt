/*
 * Builds the Retrofit instance that every service factory here calls create on. It combines the
 * OkHttp client, the RxJava2 call adapter and the lenient Moshi converter, and resolves all three
 * from their providers each time get() is called.
 */
package app.di4

import dagger.internal.Preconditions as NullChecks
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import okhttp3.OkHttpClient
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitFactory(
    private val module: AppModule,
    client: DependencyProvider<OkHttpClient>,
    rxJava2CallAdapterFactory: DependencyProvider<RxJava2CallAdapterFactory>,
    moshiConverterFactory: DependencyProvider<MoshiConverterFactory>
) : Provider<Retrofit> {

    private val client: ProviderRef<OkHttpClient> = client
    private val rxJava2CallAdapterFactory: ProviderRef<RxJava2CallAdapterFactory> = rxJava2CallAdapterFactory
    private val moshiConverterFactory: ProviderRef<MoshiConverterFactory> = moshiConverterFactory

    override fun get(): Retrofit {
        val client = client.get()
        val rxJava2CallAdapterFactory = rxJava2CallAdapterFactory.get()
        val moshiConverterFactory = moshiConverterFactory.get()
        // Retrofit consults added call adapters and converters before its built-in ones, so Rx
        // return types and Moshi-mapped bodies go through these. Service paths resolve against
        // this base URL. build() throws if the base URL is missing.
        return NullChecks.checkNotNull(
            Retrofit.Builder()
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .addConverterFactory(moshiConverterFactory)
                .baseUrl("https://api.service.example")
                .client(client)
                .build()
        )
    }
}
