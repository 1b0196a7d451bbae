/*
 * Builds a ContextClient from the ClientComponent given by one source and the Android Context held
 * in a ContextModule's source; it also reads a ClientConfig from a second source before checking
 * the Context.
 */
package ui.holders;

import android.content.Context;

import clients.ClientComponent;
import clients.ClientConfig;
import clients.ContextClient;
import clients.ContextModule;
import sources.InstanceSource;

public final class ContextProviderFactory implements InstanceSource {
    public final Object lazyProvider;
    public final Object configProvider;
    public final Object contextHolder;

    public ContextProviderFactory(Object lazyProvider, Object configProvider, Object contextHolder) {
        this.lazyProvider = lazyProvider;
        this.configProvider = configProvider;
        this.contextHolder = contextHolder;
    }

    @Override
    public Object provide() {
        Object lazy = ((InstanceSource) lazyProvider).provide();
        ClientConfig config = (ClientConfig) ((InstanceSource) configProvider).provide();
        // contextHolder must be a ContextModule; any other type fails the cast.
        Context context = (Context) ((ContextModule) (InstanceSource) contextHolder).source.context;
        // A null Context throws before any client is built.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new ContextClient((ClientComponent) lazy, context);
    }
}
