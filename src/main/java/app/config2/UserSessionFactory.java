package app.config2;

import app.api.ConfigService;
import app.metadata.MetadataProvider;
import np.DependencyProvider;
import np.Provider;
import tq.ProviderRef;

/**
 * Each get() creates a new AnalyticsConfigRepository, passing the cache provider's value first and
 * the session provider's value second.
 */
public final class UserSessionFactory
        implements Provider {
    public final ProviderRef<MetadataProvider> cacheProvider;

    public final ProviderRef<ConfigService> sessionProvider;

    public UserSessionFactory(
            DependencyProvider cacheProvider, DependencyProvider sessionProvider
    ) {
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new AnalyticsConfigRepository(
                cacheProvider.get(), sessionProvider.get()
        );
    }
}
