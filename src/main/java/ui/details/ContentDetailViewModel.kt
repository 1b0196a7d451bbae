/*
 * Creates a content detail view model by handing every injected repository, navigation callback
 * and analytics manager straight to DetailViewModel, adding no state or behavior of its own.
 */
package ui.details

import app.analytics2.AnalyticsManager
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import app.result.DetailViewModel
import profile.query.ProfileQueryApi

/**
 * The parameters are not declared as properties, so this class keeps no references of its own.
 * Arguments are passed by position, so their order must match DetailViewModel's constructor.
 */
class ContentDetailViewModel(
    contentRepository: ContentRepository,
    qualityOptionsRepository: QualityProvider,
    metadataRepository: MetadataProvider,
    watchlistRepository: ProfileQueryApi,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    mainNavigation: OnboardingView,
    analyticsManager: AnalyticsManager,
) : DetailViewModel(
    contentRepository,
    qualityOptionsRepository,
    metadataRepository,
    watchlistRepository,
    contentNavigation,
    videoNavigation,
    mainNavigation,
    analyticsManager,
)
