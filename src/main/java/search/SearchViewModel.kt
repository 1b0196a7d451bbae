/*
 * The search view model passes its dependencies to SearchPresenter and keeps the current query in
 * the SavedStateHandle under "key_saved_search_query", so the query is restored with the saved
 * state. updateWatchlist is overridden with an empty body.
 */
package search

import androidx.lifecycle.SavedStateHandle
import app.quality.QualityProvider
import app.metadata.MetadataProvider
import app.animation.SchedulerProvider
import app.content3.ContentRepository
import app.onboarding.ProfileCallbacks
import app.onboarding.ContentCallbacks
import app.analytics2.AnalyticsManager
import profile.query.ProfileQueryApi
import app.carousel5.WatchlistClickEvent

class SearchViewModel(
    repository: ContentRepository,
    private val savedStateHandle: SavedStateHandle,
    qualityOptionsRepository: QualityProvider,
    metadataRepository: MetadataProvider,
    schedulers: SchedulerProvider,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    analyticsManager: AnalyticsManager,
    watchlistRepository: ProfileQueryApi,
) : SearchPresenter(
    repository,
    qualityOptionsRepository,
    metadataRepository,
    schedulers,
    contentNavigation,
    videoNavigation,
    analyticsManager,
    watchlistRepository
) {

    /**
     * Falls back to an empty string until a query has been applied.
     */
    override val searchQuery: String
        get() = savedStateHandle.get<String>("key_saved_search_query") ?: ""

    override fun applyQuery(value: String) {
        // This writes the same key that searchQuery reads, so both strings must stay identical.
        savedStateHandle.set("key_saved_search_query", value)
    }

    override fun updateWatchlist(clickEvent: WatchlistClickEvent) {

    }

}
