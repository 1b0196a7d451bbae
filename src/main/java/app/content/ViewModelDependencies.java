package app.content;

import app.analytics2.AnalyticsManager;
import di.DependencyProvider;
import inject.ProviderRef;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import app.content3.ContentRepository;

/**
 * The fields are final, so the set of providers is fixed once the object is constructed.
 */
public final class ViewModelDependencies {
    public final ProviderRef<ContentRepository> sessionProvider;
    public final ProviderRef<ProfileQueryApi> profileProvider;
    public final ProviderRef<ProfileCallbacks> configProvider;
    public final ProviderRef<ContentCallbacks> favoritesProvider;
    public final ProviderRef<OnboardingView> watchlistProvider;
    public final ProviderRef<AnalyticsManager> analyticsProvider;

    /**
     * All six parameters share one type, so swapped arguments compile. Each lands in the field of
     * the same name, and SavedStateViewModelFactory reads those fields by name when building a
     * ContentPageViewModel.
     */
    public ViewModelDependencies(DependencyProvider sessionProvider,
                                 DependencyProvider profileProvider,
                                 DependencyProvider configProvider,
                                 DependencyProvider favoritesProvider,
                                 DependencyProvider watchlistProvider,
                                 DependencyProvider analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
        this.favoritesProvider = favoritesProvider;
        this.watchlistProvider = watchlistProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
