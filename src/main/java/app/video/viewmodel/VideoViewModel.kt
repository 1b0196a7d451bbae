/*
 * Declares no members of its own. The eight constructor arguments are plain parameters, not
 * properties, and are passed to DetailViewModel in the same order, so all behaviour comes from
 * that superclass. Reordering them here changes which dependency DetailViewModel receives in each
 * position.
 */
package app.video.viewmodel

import app.analytics2.AnalyticsManager
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import app.result.DetailViewModel
import profile.query.ProfileQueryApi

class VideoViewModel(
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
