/*
 * Builds player view models for dependency injection: the factory keeps only providers and hands
 * whatever they yield, unchanged, to the view model's constructor, so how each dependency is
 * created or shared is left to its provider.
 */
package app.player2

import app.analytics2.AnalyticsManager
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import dagger.internal.Factory
import dagger.internal.Provider
import profile.query.ProfileQueryApi

/**
 * Factory to provide [PlayerViewModel] instances, the home page's view model. Each get() resolves
 * all eight providers again, in constructor order, and builds a new view model.
 */
class PlayerViewModelFactory(
    private val contentRepository: Provider<ContentRepository>,
    private val qualityOptionsRepository: Provider<QualityProvider>,
    private val metadataRepository: Provider<MetadataProvider>,
    private val watchlistRepository: Provider<ProfileQueryApi>,
    private val contentNavigation: Provider<ProfileCallbacks>,
    private val videoNavigation: Provider<ContentCallbacks>,
    private val mainNavigation: Provider<OnboardingView>,
    private val analyticsManager: Provider<AnalyticsManager>
) : Factory<PlayerViewModel> {

    /**
     * Two calls give two separate view models; whether they share a repository or the analytics
     * manager depends only on whether that provider returns the same instance each time. The order
     * of arguments must match the constructor's parameter order.
     */
    override fun get(): PlayerViewModel =
        PlayerViewModel(
            contentRepository.get(),
            qualityOptionsRepository.get(),
            metadataRepository.get(),
            watchlistRepository.get(),
            contentNavigation.get(),
            videoNavigation.get(),
            mainNavigation.get(),
            analyticsManager.get()
        )
}
