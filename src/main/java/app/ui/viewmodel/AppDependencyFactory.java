package app.ui.viewmodel;

import app.analytics2.AnalyticsManager;
import app.content3.ContentRepository;
import app.metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import app.quality.QualityProvider;
import np.DependencyProvider;
import np.Provider;
import profile.query.ProfileQueryApi;
import tq.ProviderRef;

/**
 * Builds a new ContentViewModel on every get(). Each provider is resolved at that moment, so
 * nothing is cached here.
 */
public final class AppDependencyFactory
        implements Provider {
    public final ProviderRef<ContentRepository> apiProvider;

    public final ProviderRef<QualityProvider> analyticsProvider;

    public final ProviderRef<MetadataProvider> contentCacheProvider;

    public final ProviderRef<ProfileQueryApi> localeProvider;

    public final ProviderRef<ProfileCallbacks> settingsProvider;

    public final ProviderRef<ContentCallbacks> sessionProvider;

    public final ProviderRef<OnboardingView> profileProvider;

    public final ProviderRef<AnalyticsManager> tokenProvider;

    public AppDependencyFactory(
            DependencyProvider apiProvider, DependencyProvider analyticsProvider, DependencyProvider contentCacheProvider, DependencyProvider localeProvider, DependencyProvider settingsProvider, DependencyProvider sessionProvider, DependencyProvider profileProvider, DependencyProvider tokenProvider
    ) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.contentCacheProvider = contentCacheProvider;
        this.localeProvider = localeProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional and follow the ContentViewModel constructor. Match each one by
        // its generic type, not by its field name; apiProvider, for example, holds a
        // ContentRepository.
        return new ContentViewModel(
                apiProvider.get(), analyticsProvider.get(), contentCacheProvider.get(), localeProvider.get(), settingsProvider.get(), sessionProvider.get(), profileProvider.get(), tokenProvider.get()
        );
    }
}
