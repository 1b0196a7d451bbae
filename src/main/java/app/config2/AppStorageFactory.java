/*
 * Dagger factory that builds a new ContentConfigLocalSource on every get() call, passing it the
 * Context and Moshi instances currently supplied by its two providers.
 */
package app.config2;

import android.content.Context;
import com.squareup.moshi.Moshi;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AppStorageFactory
        implements Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<Moshi> storeProvider;

    public AppStorageFactory(Provider contextProvider, Provider storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Nothing is cached here, so each call asks both providers again.
     */
    @Override
    public final Object get() {
        return new ContentConfigLocalSource(contextProvider.get(), storeProvider.get());
    }
}
