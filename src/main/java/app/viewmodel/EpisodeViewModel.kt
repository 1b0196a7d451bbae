/*
 * A BrowseViewModel subtype with no extra state or methods; its only constructor hands the
 * saved-state handle and the analytics, content, navigation, metadata, quality and watchlist
 * dependencies to the superclass unchanged.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle as e0_2
import app.analytics2.AnalyticsManager
import app.browse2.BrowseViewModel
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import profile.query.ProfileQueryApi

class EpisodeViewModel : BrowseViewModel {
    
    /**
     * The first parameter type e0_2 is SavedStateHandle under an import alias; order must match
     * the superclass constructor.
     */
    constructor(savedStateHandle: e0_2, analyticsManager: AnalyticsManager, contentRepository: ContentRepository, contentNavigation: ProfileCallbacks, mainNavigation: OnboardingView, videoNavigation: ContentCallbacks, metadataRepository: MetadataProvider, qualityOptionsRepository: QualityProvider, watchlistRepository: ProfileQueryApi) : super(savedStateHandle, analyticsManager, contentRepository, contentNavigation, mainNavigation, videoNavigation, metadataRepository, qualityOptionsRepository, watchlistRepository)


}
