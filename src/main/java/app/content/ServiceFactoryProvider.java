package app.content;

import app.analytics2.AnalyticsManager;
import di.DependencyProvider;
import di.Provider;
import inject.ProviderRef;
import app.metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import app.quality.QualityProvider;
import app.content3.ContentRepository;

public final class ServiceFactoryProvider implements Provider {
    public final ProviderRef<ContentRepository> sessionProvider;
    public final ProviderRef<QualityProvider> profileProvider;
    public final ProviderRef<MetadataProvider> configProvider;
    public final ProviderRef<ProfileQueryApi> favoritesProvider;
    public final ProviderRef<ProfileCallbacks> watchlistProvider;
    public final ProviderRef<ContentCallbacks> playbackProvider;
    public final ProviderRef<OnboardingView> searchProvider;
    public final ProviderRef<AnalyticsManager> analyticsProvider;

    /**
     * All eight parameters share the DependencyProvider type, so the compiler cannot catch swapped
     * arguments. Each one is stored in the field of the same name and passed to the view model in
     * this order.
     */
    public ServiceFactoryProvider(DependencyProvider sessionProvider,
                                  DependencyProvider profileProvider,
                                  DependencyProvider configProvider,
                                  DependencyProvider favoritesProvider,
                                  DependencyProvider watchlistProvider,
                                  DependencyProvider playbackProvider,
                                  DependencyProvider searchProvider,
                                  DependencyProvider analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
        this.favoritesProvider = favoritesProvider;
        this.watchlistProvider = watchlistProvider;
        this.playbackProvider = playbackProvider;
        this.searchProvider = searchProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Builds a new ContentDetailViewModel on every call and resolves each provider at that moment,
     * so nothing is cached between calls. The argument order must match that constructor, since
     * each provider feeds one fixed position.
     */
    @Override
    public final Object get() {
        return new ContentDetailViewModel(
                this.sessionProvider.get(),
                this.profileProvider.get(),
                this.configProvider.get(),
                this.favoritesProvider.get(),
                this.watchlistProvider.get(),
                this.playbackProvider.get(),
                this.searchProvider.get(),
                this.analyticsProvider.get());
    }
}
