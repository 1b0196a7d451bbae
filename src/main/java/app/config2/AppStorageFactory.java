package app.config2;

import android.content.Context;
import kp.JsonSerializer;
import np.DependencyProvider;
import np.Provider;
import tq.ProviderRef;

/**
 * Each get() creates a new ContentConfigLocalSource from the current Context and JsonSerializer,
 * and nothing is kept between calls.
 */
public final class AppStorageFactory
        implements Provider {
    public final ProviderRef<Context> contextProvider;

    public final ProviderRef<JsonSerializer> storeProvider;

    public AppStorageFactory(DependencyProvider contextProvider, DependencyProvider storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new ContentConfigLocalSource(contextProvider.get(), storeProvider.get());
    }
}
