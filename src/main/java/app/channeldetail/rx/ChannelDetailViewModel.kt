package app.channeldetail.rx

import app.analytics2.AnalyticsManager
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import profile.query.ProfileQueryApi
import app.quality.QualityProvider
import app.result.DetailViewModel

/**
 * View model for the channel detail screen.
 */
class ChannelDetailViewModel(
        contentRepository: ContentRepository,
        qualityOptionsRepository: QualityProvider,
        metadataRepository: MetadataProvider,
        watchlistRepository: ProfileQueryApi,
        contentNavigation: ProfileCallbacks,
        videoNavigation: ContentCallbacks,
        mainNavigation: OnboardingView,
        analyticsManager: AnalyticsManager
) : DetailViewModel(contentRepository, qualityOptionsRepository, metadataRepository, watchlistRepository,
            contentNavigation, videoNavigation, mainNavigation, analyticsManager)
