/*
 * Groups the thirteen providers that PlaybackViewModelFactory reads to build a PlaybackVM; it only
 * stores them and runs no logic of its own. Each field's type argument, not its name, tells what
 * it supplies: accountRepository yields the SchedulerProvider, adTracker the Session, contentCache
 * the DrmTokenProvider, and so on.
 */
package app.playback.rx;

import java.time.Clock;

import app.playback.ads.AdPlaybackController;
import ads.AdPlaybackControllerFactory;
import app.animation.SchedulerProvider;
import clock.ClockFactory;
import app.controllers.Buffer2;
import app.controllers.PlayerInfo;
import app.controllers.Session;
import app.controllers.SessionFactory;
import device.DeviceCapabilities;
import app.drm.DrmTokenProvider;
import app.error.ErrorMapper;
import holder.MetadataHolder;
import holder.MetadataHolderFactory;
import app.mivevan.MiveVanPresenter;
import modules.ProvideBufferFactory;
import modules.ProvideDeviceCapabilitiesFactory;
import modules.ProvideDrmTokenFactory;
import modules.ProvideErrorMapperFactory;
import modules.ProvidePlayerInfoFactory;
import modules.ProvideSchedulerFactory;
import modules.ProvideSessionFactory;
import modules.ProvideSessionFactoryFactory;
import presenters.KeyMomentsPresenterFactory;
import providers.ProviderRef;

public final class PlaybackComponent {
    public final ProviderRef<SchedulerProvider> accountRepository;
    public final ProviderRef<Session> adTracker;
    public final ProviderRef<PlayerStateHolder> analyticsTracker;
    public final ProviderRef<Clock> clock;
    public final ProviderRef<DrmTokenProvider> contentCache;
    public final ProviderRef<DeviceCapabilities> deviceProvider;
    public final ProviderRef<PlayerInfo> drmManager;
    public final ProviderRef<SessionFactory> playbackConfig;
    public final ProviderRef<Buffer2> profileRepository;
    public final ProviderRef<MiveVanPresenter> repository;
    public final ProviderRef<ErrorMapper> settingsRepository;
    public final ProviderRef<AdPlaybackController> tokenRepository;
    public final ProviderRef<MetadataHolder> watchHistory;

    /**
     * Parameters map to fields by position: scheduler, session, DRM token, player info, buffer,
     * session factory, device capabilities, error mapper, metadata holder, player state,
     * presenter, ad controller, clock; the fields are declared alphabetically, so their order
     * differs from this one.
     */
    public PlaybackComponent(ProvideSchedulerFactory providerRef, ProvideSessionFactory providerRef2, ProvideDrmTokenFactory providerRef3, ProvidePlayerInfoFactory providerRef4, ProvideBufferFactory providerRef5, ProvideSessionFactoryFactory providerRef6, ProvideDeviceCapabilitiesFactory providerRef7, ProvideErrorMapperFactory providerRef8, MetadataHolderFactory providerRef9, ComponentFactory providerRef10, KeyMomentsPresenterFactory providerRef11, AdPlaybackControllerFactory providerRef12, ClockFactory providerRef13) {
        this.accountRepository = providerRef;
        this.adTracker = providerRef2;
        this.contentCache = providerRef3;
        this.drmManager = providerRef4;
        this.profileRepository = providerRef5;
        this.playbackConfig = providerRef6;
        this.deviceProvider = providerRef7;
        this.settingsRepository = providerRef8;
        this.watchHistory = providerRef9;
        // A ComponentFactory serves as the PlayerStateHolder provider, so every read of
        // analyticsTracker runs ComponentFactory.get() and builds a new holder.
        this.analyticsTracker = providerRef10;
        // repository is filled from the KeyMomentsPresenterFactory and yields the MiveVanPresenter
        // passed to PlaybackVM.
        this.repository = providerRef11;
        this.tokenRepository = providerRef12;
        this.clock = providerRef13;
    }
}
