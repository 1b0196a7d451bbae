/*
 * Dagger factory for SplashConfigRepository. It holds five providers: a config service, a metadata
 * provider, a set of cache validation strategies, a store of AppConfigApiModel and a scheduler
 * provider. The field names do not describe these types, so go by the declared generic types.
 */
package app.config2;

import app.animation.SchedulerProvider;
import app.api.ConfigService;
import app.cache.CacheValidationStrategy;
import app.content3.Store;
import app.metadata.MetadataProvider;
import au.com.velsarex.network.model.AppConfigApiModel;
import dagger.internal.Provider;
import dagger.internal.Factory;

import java.util.Set;

public final class SplashConfigFactory implements Factory {
    public final javax.inject.Provider<ConfigService> sessionProvider;

    public final javax.inject.Provider<MetadataProvider> cacheProvider;

    public final javax.inject.Provider<Set<CacheValidationStrategy>> interceptorsProvider;

    public final javax.inject.Provider<Store<AppConfigApiModel>> configProvider;

    public final javax.inject.Provider<SchedulerProvider> tokenProvider;

    public SplashConfigFactory(
            Provider sessionProvider,
            Provider cacheProvider,
            Provider interceptorsProvider,
            Provider configProvider,
            Provider tokenProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.configProvider = configProvider;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Each call resolves all five providers and returns a new repository, with the arguments in
     * field-declaration order; nothing is cached.
     */
    @Override
    public final Object get() {
        return new SplashConfigRepository(this.sessionProvider.get(), this.cacheProvider.get(), this.interceptorsProvider.get(), this.configProvider.get(), this.tokenProvider.get());
    }
}
