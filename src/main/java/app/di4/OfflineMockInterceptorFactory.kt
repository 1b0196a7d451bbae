/*
 * Builds a MockResponseInterceptor from the Context and the StorageHolder provider. The OkHttp
 * client factory adds this interceptor right after the auth interceptor. Each get() resolves both
 * providers and returns a new interceptor.
 */
package app.di4

import android.content.Context
import app.environment.StorageHolder
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import network.interceptor.MockResponseInterceptor
import javax.inject.Provider as ProviderRef

class OfflineMockInterceptorFactory(
    private val module: AppModule,
    context: DependencyProvider<Context>,
    networkSettings: DependencyProvider<StorageHolder>) : Provider<MockResponseInterceptor> {

    private val context: ProviderRef<Context> = context
    private val networkSettings: ProviderRef<StorageHolder> = networkSettings

    override fun get(): MockResponseInterceptor {
        val context = context.get()
        val settings = networkSettings.get()
        // The StorageHolder is passed as networkSettings, and its provider resolves it again on
        // every get().
        return MockResponseInterceptor(
            context = context,
            networkSettings = settings
        )
    }
}
