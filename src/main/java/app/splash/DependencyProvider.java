package app.splash;

import app.analytics2.AnalyticsManager;
import app.animation.SchedulerProvider;
import app.auth2.AuthSessionManager;
import app.client.ContextClient;
import app.config2.ContentConfigSource;
import app.config2.ProfileConfigSource;
import app.config2.SplashConfigSource;
import app.config2.SponsorsConfigSource;
import app.device.DeviceInfo;
import app.di5.ContextClientFactory;
import app.di5.DeviceInfoFactory;
import app.metadata.MetadataProvider;
import app.playback3.MultiVideoLayoutManager;
import app.playback3.MultiVideoLayoutManagerProvider;
import app.profile.ProfileRepository;

/**
 * Builds a fresh SplashViewModel on every get(), with nothing cached here, so two calls never
 * return the same instance.
 */
public final class DependencyProvider implements np.b_2 {
    public final tq.a_2<AuthSessionManager> authSessionRef;
    public final tq.a_2<ProfileRepository> profileRepositoryRef;
    public final tq.a_2<MetadataProvider> metadataRef;
    public final tq.a_2<SplashConfigSource> splashConfigRef;
    public final tq.a_2<ProfileConfigSource> profileConfigRef;
    public final tq.a_2<ContentConfigSource> contentConfigRef;
    public final tq.a_2<SponsorsConfigSource> sponsorsConfigRef;
    public final tq.a_2<SchedulerProvider> schedulersRef;
    public final tq.a_2<AnalyticsManager> analyticsRef;
    public final tq.a_2<ContextClient> contextClientRef;
    public final tq.a_2<DeviceInfo> deviceInfoRef;
    public final tq.a_2<MultiVideoLayoutManager> multiVideoLayoutRef;

    /**
     * Each parameter fills the reference of the same position, and get() passes them on in this
     * order, so reordering must change all three lists together.
     */
    public DependencyProvider(np.d_2 authSessionProvider, np.d_2 profileRepositoryProvider, np.d_2 metadataProvider, np.d_2 splashConfigProvider, np.d_2 profileConfigProvider, np.d_2 contentConfigProvider, np.d_2 sponsorsConfigProvider, np.d_2 schedulersProvider, np.d_2 analyticsProvider, ContextClientFactory contextClientFactory, DeviceInfoFactory deviceInfoFactory, MultiVideoLayoutManagerProvider multiVideoLayoutProvider) {
        this.authSessionRef = authSessionProvider;
        this.profileRepositoryRef = profileRepositoryProvider;
        this.metadataRef = metadataProvider;
        this.splashConfigRef = splashConfigProvider;
        this.profileConfigRef = profileConfigProvider;
        this.contentConfigRef = contentConfigProvider;
        this.sponsorsConfigRef = sponsorsConfigProvider;
        this.schedulersRef = schedulersProvider;
        this.analyticsRef = analyticsProvider;
        this.contextClientRef = contextClientFactory;
        this.deviceInfoRef = deviceInfoFactory;
        this.multiVideoLayoutRef = multiVideoLayoutProvider;
    }

    @Override
    public final Object get() {
        // References are resolved here, when a view model is requested, not when the provider is
        // constructed; argument order must match the SplashViewModel constructor.
        return new SplashViewModel(this.authSessionRef.get(), this.profileRepositoryRef.get(), this.metadataRef.get(), this.splashConfigRef.get(), this.profileConfigRef.get(), this.contentConfigRef.get(), this.sponsorsConfigRef.get(), this.schedulersRef.get(), this.analyticsRef.get(), this.contextClientRef.get(), this.deviceInfoRef.get(), this.multiVideoLayoutRef.get());
    }
}
