/*
 * Holds the six providers that SavedStateViewModelFactory reads when it builds a
 * ContentPageViewModel. It only stores them and never calls them itself.
 */
package app.content;

import app.analytics2.AnalyticsManager;
import javax.inject.Provider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import app.content3.ContentRepository;

public final class ViewModelDependencies {
    public final Provider<ContentRepository> sessionProvider;
    public final Provider<ProfileQueryApi> profileProvider;
    public final Provider<ProfileCallbacks> configProvider;
    public final Provider<ContentCallbacks> favoritesProvider;
    public final Provider<OnboardingView> watchlistProvider;
    public final Provider<AnalyticsManager> analyticsProvider;

    /**
     * The raw Provider parameters go into typed fields without checks, and null is not rejected. A
     * provider of the wrong kind fails only later, when SavedStateViewModelFactory passes its
     * value to the ContentPageViewModel constructor.
     */
    public ViewModelDependencies(Provider sessionProvider,
                                 Provider profileProvider,
                                 Provider configProvider,
                                 Provider favoritesProvider,
                                 Provider watchlistProvider,
                                 Provider analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
        this.favoritesProvider = favoritesProvider;
        this.watchlistProvider = watchlistProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
