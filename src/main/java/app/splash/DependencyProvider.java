/*
 * Builds a SplashViewModel from twelve injected providers. The constructor stores each provider in
 * a final field without resolving it. Each call to get() resolves all twelve in field order and
 * passes the results, in that same order, to the SplashViewModel constructor. Each call therefore
 * yields a new view model.
 */
package app.splash;

import app.analytics2.AnalyticsManager;
import app.animation.SchedulerProvider;
import app.auth2.AuthSessionManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import app.config2.ContentConfigSource;
import app.config2.ProfileConfigSource;
import app.config2.SplashConfigSource;
import app.config2.SponsorsConfigSource;
import app.device.DeviceInfo;
import app.metadata.MetadataProvider;
import app.playback3.MultiVideoLayoutManager;
import app.playback3.MultiVideoLayoutManagerProvider;
import app.profile.ProfileRepository;

public final class DependencyProvider implements dagger.internal.Factory {
    /**
     * Each field holds a provider, not an instance, so no dependency is obtained until get() runs;
     * whether repeated calls share objects depends on what each provider returns.
     */
    public final javax.inject.Provider<AuthSessionManager> authSessionRef;
    public final javax.inject.Provider<ProfileRepository> profileRepositoryRef;
    public final javax.inject.Provider<MetadataProvider> metadataRef;
    public final javax.inject.Provider<SplashConfigSource> splashConfigRef;
    public final javax.inject.Provider<ProfileConfigSource> profileConfigRef;
    public final javax.inject.Provider<ContentConfigSource> contentConfigRef;
    public final javax.inject.Provider<SponsorsConfigSource> sponsorsConfigRef;
    public final javax.inject.Provider<SchedulerProvider> schedulersRef;
    public final javax.inject.Provider<AnalyticsManager> analyticsRef;
    public final javax.inject.Provider<AppUpdateManager> contextClientRef;
    public final javax.inject.Provider<DeviceInfo> deviceInfoRef;
    public final javax.inject.Provider<MultiVideoLayoutManager> multiVideoLayoutRef;

    /**
     * The order of these arguments must line up with the SplashViewModel constructor's parameters,
     * because get() forwards the resolved values by position. contextClientFactory supplies the
     * AppUpdateManager.
     */
    public DependencyProvider(dagger.internal.Provider authSessionProvider, dagger.internal.Provider profileRepositoryProvider, dagger.internal.Provider metadataProvider, dagger.internal.Provider splashConfigProvider, dagger.internal.Provider profileConfigProvider, dagger.internal.Provider contentConfigProvider, dagger.internal.Provider sponsorsConfigProvider, dagger.internal.Provider schedulersProvider, dagger.internal.Provider analyticsProvider, dagger.internal.Provider contextClientFactory, dagger.internal.Provider deviceInfoFactory, MultiVideoLayoutManagerProvider multiVideoLayoutProvider) {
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
        // Dependencies are resolved at call time. If any provider throws, no view model is created
        // and the exception propagates to the caller.
        return new SplashViewModel(this.authSessionRef.get(), this.profileRepositoryRef.get(), this.metadataRef.get(), this.splashConfigRef.get(), this.profileConfigRef.get(), this.contentConfigRef.get(), this.sponsorsConfigRef.get(), this.schedulersRef.get(), this.analyticsRef.get(), this.contextClientRef.get(), this.deviceInfoRef.get(), this.multiVideoLayoutRef.get());
    }
}
