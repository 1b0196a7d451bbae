/*
 * Dagger factory that builds a new AnalyticsConfigRepository from a metadata provider and a config
 * service on every get() call.
 */
package app.config2;

import app.api.ConfigService;
import app.metadata.MetadataProvider;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class UserSessionFactory
        implements Factory {
    public final javax.inject.Provider<MetadataProvider> cacheProvider;

    public final javax.inject.Provider<ConfigService> sessionProvider;

    public UserSessionFactory(
            Provider cacheProvider, Provider sessionProvider
    ) {
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Arguments go metadata provider first, then config service, which is the reverse of the first
     * two arguments in the config factories above.
     */
    @Override
    public final Object get() {
        return new AnalyticsConfigRepository(
                cacheProvider.get(), sessionProvider.get()
        );
    }
}
