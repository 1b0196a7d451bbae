package app.config2;

import app.animation.SchedulerProvider;
import app.api.ConfigService;
import app.cache.CacheValidationStrategy;
import app.content3.Store;
import app.metadata.MetadataProvider;
import au.com.velsarex.network.model.ProfileConfigApiModel;
import np.DependencyProvider;
import np.Provider;
import tq.ProviderRef;

import java.util.Set;

/**
 * Supplies a new ProfileConfigCache on each get(), resolving all five providers at call time. No
 * instance is kept between calls.
 */
public final class ProfileConfigFactory implements Provider {
    public final ProviderRef<ConfigService> sessionProvider;

    public final ProviderRef<MetadataProvider> cacheProvider;

    public final ProviderRef<Set<CacheValidationStrategy>> interceptorsProvider;

    public final ProviderRef<Store<ProfileConfigApiModel>> configProvider;

    public final ProviderRef<SchedulerProvider> tokenProvider;

    public ProfileConfigFactory(
            DependencyProvider sessionProvider,
            DependencyProvider cacheProvider,
            DependencyProvider interceptorsProvider,
            DependencyProvider configProvider,
            DependencyProvider tokenProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.configProvider = configProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional and must follow the constructor order: service, cache, strategy
        // set, store, scheduler.
        return new ProfileConfigCache(this.sessionProvider.get(), this.cacheProvider.get(), this.interceptorsProvider.get(), this.configProvider.get(), this.tokenProvider.get());
    }
}
