/*
 * Gives the content detail screen a view model that passes every repository, navigation callback
 * and the analytics manager unchanged to DetailViewModel and adds no state or behaviour of its
 * own.
 */
package app.content

import app.analytics2.AnalyticsManager
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import app.result.DetailViewModel
import app.content3.ContentRepository
import profile.query.ProfileQueryApi

/**
 * All behaviour is inherited; each argument is forwarded by name, so any required parameter added
 * to DetailViewModel must also be added here.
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
    contentRepository = contentRepository,
    qualityOptionsRepository = qualityOptionsRepository,
    metadataRepository = metadataRepository,
    watchlistRepository = watchlistRepository,
    contentNavigation = contentNavigation,
    videoNavigation = videoNavigation,
    mainNavigation = mainNavigation,
    analyticsManager = analyticsManager
)
