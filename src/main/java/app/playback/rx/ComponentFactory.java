/*
 * Supplies PlayerStateHolder instances: the constructor keeps five providers, and every get() call
 * reads each of them once, in a fixed order, and hands the five values to a new PlayerStateHolder.
 */
package app.playback.rx;

import app.animation.SchedulerProvider;
import app.controllers.Channel;
import app.controllers.Connector;
import device.DeviceCapabilities;
import factories.Provider;
import factories.ProviderHandle;
import holder.MetadataHolder;
import providers.ProviderRef;

public final class ComponentFactory implements Provider {
    public final ProviderRef<DeviceCapabilities> detailsProvider;
    public final ProviderRef<MetadataHolder> metadataHolderProvider;
    public final ProviderRef<SchedulerProvider> schedulerProvider;
    public final ProviderRef<Channel> channelProvider;
    public final ProviderRef<Connector> connectorProvider;

    /**
     * Arguments bind by position, not by field order: first the scheduler, then device
     * capabilities, metadata holder, connector and channel.
     */
    public ComponentFactory(ProviderHandle providerRef, ProviderHandle providerRef2, ProviderHandle providerRef3, ProviderHandle providerRef4, ProviderHandle providerRef5) {
        this.schedulerProvider = providerRef;
        this.detailsProvider = providerRef2;
        this.metadataHolderProvider = providerRef3;
        this.connectorProvider = providerRef4;
        this.channelProvider = providerRef5;
    }

    /**
     * Nothing is cached here, so each call returns a new holder, even when the providers return
     * shared values.
     */
    @Override
    public Object get() {
        SchedulerProvider scheduler = this.schedulerProvider.get();
        DeviceCapabilities deviceCapabilities = this.detailsProvider.get();
        MetadataHolder metadataHolder = this.metadataHolderProvider.get();
        Connector connector = this.connectorProvider.get();
        Channel channel = this.channelProvider.get();
        return new PlayerStateHolder(scheduler, deviceCapabilities, metadataHolder, connector, channel);
    }
}
