/*
 * Dagger factory that builds a new ContentViewModel from eight providers. They supply a content
 * repository, a quality provider, a metadata provider, a profile query API, profile callbacks,
 * content callbacks, an onboarding view and an analytics manager. Unlike the config2 factories,
 * this constructor takes javax.inject.Provider directly. The field names do not describe the types
 * they provide.
 */
package app.ui.viewmodel;

import app.analytics2.AnalyticsManager;
import app.content3.ContentRepository;
import app.metadata.MetadataProvider;
import app.onboarding.ContentCallbacks;
import app.onboarding.OnboardingView;
import app.onboarding.ProfileCallbacks;
import app.quality.QualityProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import profile.query.ProfileQueryApi;

public final class AppDependencyFactory
        implements Factory {
    /**
     * Fields are declared in the same order as the view model's constructor arguments; get()
     * relies on this order.
     */
    public final Provider<ContentRepository> apiProvider;

    public final Provider<QualityProvider> analyticsProvider;

    public final Provider<MetadataProvider> contentCacheProvider;

    public final Provider<ProfileQueryApi> localeProvider;

    public final Provider<ProfileCallbacks> settingsProvider;

    public final Provider<ContentCallbacks> sessionProvider;

    public final Provider<OnboardingView> profileProvider;

    public final Provider<AnalyticsManager> tokenProvider;

    public AppDependencyFactory(
            Provider apiProvider, Provider analyticsProvider, Provider contentCacheProvider, Provider localeProvider, Provider settingsProvider, Provider sessionProvider, Provider profileProvider, Provider tokenProvider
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

    /**
     * Each call resolves all eight providers in field-declaration order and returns a new view
     * model; no instance is kept here. Adding a dependency means changing the field, the
     * constructor and this call together, or the arguments shift position.
     */
    @Override
    public final Object get() {
        return new ContentViewModel(
                apiProvider.get(), analyticsProvider.get(), contentCacheProvider.get(), localeProvider.get(), settingsProvider.get(), sessionProvider.get(), profileProvider.get(), tokenProvider.get()
        );
    }
}
