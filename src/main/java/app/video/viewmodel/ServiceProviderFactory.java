/*
 * Dagger factory for VideoViewModel: it stores eight providers, and every get() call reads each
 * once and passes the values, in the constructor's parameter order, to a new VideoViewModel. It
 * keeps no other state and caches nothing.
 */
package app.video.viewmodel;

import app.analytics2.AnalyticsManager;
import app.content3.ContentRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import app.quality.QualityProvider;

public final class ServiceProviderFactory implements Factory {
    public final Provider<AnalyticsManager> analyticsProvider;
    public final Provider<MetadataProvider> authProvider;
    public final Provider<ContentCallbacks> configProvider;
    public final Provider<QualityProvider> dataProvider;
    public final Provider<ContentRepository> deviceProvider;
    public final Provider<ProfileQueryApi> localeProvider;
    public final Provider<OnboardingView> playerProvider;
    public final Provider<ProfileCallbacks> sessionProvider;

    /**
     * Arguments bind by position: content repository, quality, metadata, profile query API,
     * profile callbacks, content callbacks, onboarding view, analytics. Raw Provider arguments are
     * accepted unchecked, so a provider of the wrong type only fails, with ClassCastException,
     * when get() reads it.
     */
    public ServiceProviderFactory(Provider providerRef, Provider providerRef2, Provider providerRef3, Provider providerRef4, Provider providerRef5, Provider providerRef6, Provider providerRef7, Provider providerRef8) {
        this.deviceProvider = providerRef;
        this.dataProvider = providerRef2;
        this.authProvider = providerRef3;
        this.localeProvider = providerRef4;
        this.sessionProvider = providerRef5;
        this.configProvider = providerRef6;
        this.playerProvider = providerRef7;
        this.analyticsProvider = providerRef8;
    }

    @Override
    public Object get() {
        ContentRepository contentRepository = this.deviceProvider.get();
        QualityProvider qualityProvider = this.dataProvider.get();
        MetadataProvider metadataProvider = this.authProvider.get();
        ProfileQueryApi profileQueryApi = this.localeProvider.get();
        ProfileCallbacks profileCallbacks = this.sessionProvider.get();
        ContentCallbacks contentCallbacks = this.configProvider.get();
        OnboardingView onboardingView = this.playerProvider.get();
        AnalyticsManager analyticsManager = this.analyticsProvider.get();
        // The eight values reach VideoViewModel in the order read above, which must match its
        // constructor.
        return new VideoViewModel(contentRepository, qualityProvider, metadataProvider, profileQueryApi, profileCallbacks, contentCallbacks, onboardingView, analyticsManager);
    }
}
