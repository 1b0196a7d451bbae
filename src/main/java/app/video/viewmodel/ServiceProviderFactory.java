package app.video.viewmodel;

import app.analytics2.AnalyticsManager;
import app.content3.ContentRepository;
import factories.Provider;
import factories.ProviderHandle;
import metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import providers.ProviderRef;
import app.quality.QualityProvider;

/**
 * Builds a new VideoViewModel on every get(). Nothing is cached here, so any sharing depends on
 * the ProviderRefs themselves.
 */
public final class ServiceProviderFactory implements Provider {
    public final ProviderRef<AnalyticsManager> analyticsProvider;
    public final ProviderRef<MetadataProvider> authProvider;
    public final ProviderRef<ContentCallbacks> configProvider;
    public final ProviderRef<QualityProvider> dataProvider;
    public final ProviderRef<ContentRepository> deviceProvider;
    public final ProviderRef<ProfileQueryApi> localeProvider;
    public final ProviderRef<OnboardingView> playerProvider;
    public final ProviderRef<ProfileCallbacks> sessionProvider;

    /**
     * Argument position i feeds VideoViewModel parameter i. For example, the first handle supplies
     * the ContentRepository and the eighth the AnalyticsManager. Go by the field types, not their
     * names.
     */
    public ServiceProviderFactory(ProviderHandle providerRef, ProviderHandle providerRef2, ProviderHandle providerRef3, ProviderHandle providerRef4, ProviderHandle providerRef5, ProviderHandle providerRef6, ProviderHandle providerRef7, ProviderHandle providerRef8) {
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
        // Dependencies are resolved in constructor-argument order, so a throwing provider stops
        // later ones from being requested.
        ContentRepository contentRepository = this.deviceProvider.get();
        QualityProvider qualityProvider = this.dataProvider.get();
        MetadataProvider metadataProvider = this.authProvider.get();
        ProfileQueryApi profileQueryApi = this.localeProvider.get();
        ProfileCallbacks profileCallbacks = this.sessionProvider.get();
        ContentCallbacks contentCallbacks = this.configProvider.get();
        OnboardingView onboardingView = this.playerProvider.get();
        AnalyticsManager analyticsManager = this.analyticsProvider.get();
        return new VideoViewModel(contentRepository, qualityProvider, metadataProvider, profileQueryApi, profileCallbacks, contentCallbacks, onboardingView, analyticsManager);
    }
}
