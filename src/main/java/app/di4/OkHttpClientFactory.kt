/*
 * Assembles the OkHttpClient that Retrofit uses. It fixes the timeouts, registers the auth and
 * mock interceptors as application interceptors, sets a token authenticator, and adds a
 * cache-header network interceptor over a disk cache. Every dependency is resolved from its
 * provider when get() runs, and each call builds a new client with its own Cache object over the
 * same directory.
 */
package app.di4

import dagger.internal.Preconditions as NullChecks
import auth.AuthInterceptor
import auth.TokenAuthenticator
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import network.interceptor.CacheHeaderInterceptor
import network.interceptor.MockResponseInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider as ProviderRef
import java.io.File
import java.util.concurrent.TimeUnit

class OkHttpClientFactory(
    private val module: AppModule,
    authInterceptor: DependencyProvider<AuthInterceptor>,
    tokenAuthenticator: DependencyProvider<TokenAuthenticator>,
    offlineMockInterceptor: DependencyProvider<MockResponseInterceptor>,
    httpLoggingInterceptor: DependencyProvider<HttpLoggingInterceptor>,
    cacheInterceptor: DependencyProvider<CacheHeaderInterceptor>
) : Provider<OkHttpClient> {

    private val authInterceptor: ProviderRef<AuthInterceptor> = authInterceptor
    private val tokenAuthenticator: ProviderRef<TokenAuthenticator> = tokenAuthenticator
    private val offlineMockInterceptor: ProviderRef<MockResponseInterceptor> = offlineMockInterceptor
    private val httpLoggingInterceptor: ProviderRef<HttpLoggingInterceptor> = httpLoggingInterceptor
    private val cacheInterceptor: ProviderRef<CacheHeaderInterceptor> = cacheInterceptor

    override fun get(): OkHttpClient {
        val auth = authInterceptor.get()
        val authenticator = tokenAuthenticator.get()
        val mocking = offlineMockInterceptor.get()
        // resolved but not added to the client
        val logging = httpLoggingInterceptor.get()
        val cacheInterceptor = cacheInterceptor.get()

        // OkHttp runs application interceptors in the order they are added, so auth sees each
        // request before the mock interceptor. The authenticator is consulted on 401 responses.
        // The cache interceptor runs only on calls that reach the network, never on cache hits.
        // Connect, write and read are each limited to 30 seconds.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(auth)
            .addInterceptor(mocking)
            .authenticator(authenticator)
            .addNetworkInterceptor(cacheInterceptor)

        // The cache lives in the app's cache directory under http_cache, which Android may clear
        // when storage runs low.
        val fileCache = File(module.context.cacheDir, "http_cache")

        // 5 MiB response cache
        val cache = Cache(fileCache, 5L * 1024 * 1024)
        // The cache limit works out to 5 × 1024 × 1024 = 5,242,880 bytes. build() must come after
        // cache() so the client includes it.
        return NullChecks.checkNotNull(builder.cache(cache).build())
    }
}
