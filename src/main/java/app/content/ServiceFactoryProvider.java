/*
 * Dagger-style factory that builds a ContentDetailViewModel on demand from eight injected
 * providers. The constructor only stores the providers. Each get() call asks every provider for a
 * value and passes the values in field order, so every call yields a new view model.
 */
package app.content;

import app.analytics2.AnalyticsManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import profile.query.ProfileQueryApi;
import app.quality.QualityProvider;
import app.content3.ContentRepository;

public final class ServiceFactoryProvider implements Factory {
    public final Provider<ContentRepository> sessionProvider;
    public final Provider<QualityProvider> profileProvider;
    public final Provider<MetadataProvider> configProvider;
    public final Provider<ProfileQueryApi> favoritesProvider;
    public final Provider<ProfileCallbacks> watchlistProvider;
    public final Provider<ContentCallbacks> playbackProvider;
    public final Provider<OnboardingView> searchProvider;
    public final Provider<AnalyticsManager> analyticsProvider;

    /**
     * The parameters are raw Providers stored in typed fields without a check, so a provider of
     * the wrong type fails only when get() hands its value to the view model constructor.
     */
    public ServiceFactoryProvider(Provider sessionProvider,
                                  Provider profileProvider,
                                  Provider configProvider,
                                  Provider favoritesProvider,
                                  Provider watchlistProvider,
                                  Provider playbackProvider,
                                  Provider searchProvider,
                                  Provider analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
        this.favoritesProvider = favoritesProvider;
        this.watchlistProvider = watchlistProvider;
        this.playbackProvider = playbackProvider;
        this.searchProvider = searchProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow field order and must match the constructor's parameter order. When
        // changing it, go by the Provider type arguments rather than the field names.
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
