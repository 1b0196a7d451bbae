/*
 * Adds no behaviour of its own: it takes the same eight collaborators as DetailViewModel and
 * passes them to that base class in the same order, so everything it does comes from
 * DetailViewModel.
 */
package app.player2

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
 * The constructor parameters are not declared as val, so this class keeps no references of its own
 * and only the base class holds them.
 */
class PlayerViewModel(
    contentRepository: ContentRepository,
    qualityOptionsRepository: QualityProvider,
    metadataRepository: MetadataProvider,
    watchlistRepository: ProfileQueryApi,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    mainNavigation: OnboardingView,
    analyticsManager: AnalyticsManager
) : DetailViewModel(
    contentRepository,
    qualityOptionsRepository,
    metadataRepository,
    watchlistRepository,
    contentNavigation,
    videoNavigation,
    mainNavigation,
    analyticsManager
)
