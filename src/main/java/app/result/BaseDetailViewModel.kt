/*
 * Holds the click, watchlist and analytics handling shared by detail screens, and leaves the local
 * watchlist update to subclasses. Prefetch events passed to observeEvents become repository
 * refreshes. handleClick sends content clicks to navigation and watchlist clicks to a repository
 * request, tracking the click first when tracking data is present. Two subscriptions are kept, one
 * for prefetch events and one for the latest watchlist request; each is disposed before it is
 * replaced and again in onCleared. trackClick and trackScreenView read pageJson, which stays null
 * until set from outside, giving an empty screen name.
 */
package app.result

import analytics.AnalyticsEvent
import analytics.youbora.ContentClickEvent
import analytics.youbora.TrackingData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.analytics2.getScreenName
import app.carousel.CylaNexUiModel
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselPrefetchEvent
import app.carousel5.WatchlistClickEvent
import app.content3.ContentPanelModel
import app.content3.ContentRepository
import app.navigation.ContentNavigationDestination
import app.navigation.VideoNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.ProfileCallbacks
import io.reactivex.internal.observers.CallbackCompletableObserver as j_2
import org.json.JSONObject
import profile.query.ProfileQueryApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

abstract class BaseDetailViewModel(
    val contentRepository: ContentRepository,
    val watchlistRepository: ProfileQueryApi,
    val contentNavigation: ProfileCallbacks,
    val videoNavigation: ContentCallbacks,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Subscription to the prefetch event stream; observeEvents replaces it on each call.
     */
    private var contentDisposable: Disposable? = null
    /**
     * Panel types kept when loaded content is mapped; the list is built on first access and reused
     * for the life of the view model.
     */
    val defaultRows: List<ContentPanelModel.PanelType> by lazy {
        listOf(
            ContentPanelModel.PanelType.HERO,
            ContentPanelModel.PanelType.STANDARD,
            ContentPanelModel.PanelType.STANDARD_GRID,
            ContentPanelModel.PanelType.NAV_MENU,
            ContentPanelModel.PanelType.GENRE
        )
    }
    /**
     * Observer for the most recent watchlist request; the next watchlist click disposes it, so
     * only the latest request stays subscribed.
     */
    var clickDisposable: j_2? = null

    /**
     * Disposes both subscriptions and nulls them, so no event or request callback reaches a
     * cleared view model.
     */
    override fun onCleared() {
        contentDisposable?.dispose()
        contentDisposable = null
        clickDisposable?.let { DisposableHelper.dispose(it) }
        clickDisposable = null
    }

    /**
     * Disposing any earlier subscription first means repeated calls leave only the newest stream
     * active.
     */
    fun observeEvents(events: Observable<CarouselPrefetchEvent>) {
        contentDisposable?.dispose()
        contentDisposable = events.subscribe(
            { e: CarouselPrefetchEvent ->
                val uiModel = e.uiModel
                // For a tabbed model only the selected tabs are refreshed: with two tabs where
                // only the second is selected, one refresh runs with that tab's id and none with
                // the model's own id.
                if (uiModel is CylaNexUiModel) {
                    val tabs = uiModel.tabs
                    val selectedTabs = ArrayList<CylaNexUiModel.Tab>()
                    for (element in tabs) {
                        if (element.isSelected) {
                            selectedTabs.add(element)
                        }
                    }
                    for (tab in selectedTabs) {
                        contentRepository.refresh(tab.id)
                    }
                } else {
                    contentRepository.refresh(uiModel.id)
                }
            },
            { err: Throwable -> timber.log.Timber.e(err) }
        )
    }

    /**
     * Subclass hook that changes the shown watchlist state; handleWatchlistClick calls it before
     * starting the repository request.
     */
    abstract fun updateWatchlist(e: WatchlistClickEvent)

    /**
     * Navigation uses an elvis chain: a content destination goes to contentNavigation, and the
     * video branch runs only when that branch yields null; a video destination must also be
     * playable. Any other destination causes no navigation.
     */
    open fun handleItemClick(e: ContentClickEvent) {
        e.contentTrackingData?.let { trackClick(it) }
        (e.navDestination as? ContentNavigationDestination)?.let { contentNavigation.onResult(it) }
            ?: (e.navDestination as? VideoNavigationDestination)?.takeIf { it.isPlayable }?.let { videoNavigation.onContentLoaded(it) }
    }

    fun handleWatchlistClick(e: WatchlistClickEvent) {
        val tracking = e.trackingData
        // Only a TrackingData value is tracked; other tracking data is skipped without error.
        if (tracking is TrackingData) trackClick(tracking)

        // The local update runs before the request, so the UI shows the toggle without waiting for
        // a response.
        updateWatchlist(e)

        // An active entry calls fetchSecondary and an inactive one fetchPrimary, both with the
        // same watchlist URL.
        val call = if (e.active) {
            watchlistRepository.fetchSecondary(e.watchlistUrl)
        } else {
            watchlistRepository.fetchPrimary(e.watchlistUrl)
        }

        // Cancels the previous watchlist request so rapid clicks do not keep earlier requests
        // subscribed.
        clickDisposable?.let { DisposableHelper.dispose(it) }
        // The observer logs errors and does nothing on completion; it is kept as clickDisposable
        // so a later click or onCleared can dispose it.
        val observer = j_2(
            io.reactivex.functions.Consumer<Throwable> { err: Throwable -> timber.log.Timber.e(err) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        )
        call.subscribe(observer)
        clickDisposable = observer
    }

    fun navigateBack() {
        contentNavigation.onCancel()
    }

    /**
     * Events of any other ButtonClickEvent type are ignored.
     */
    open fun handleClick(e: ButtonClickEvent) {
        if (e is ContentClickEvent) handleItemClick(e)
        else if (e is WatchlistClickEvent) handleWatchlistClick(e)
    }

    /**
     * Analytics screen data for the current page; while null, tracked screen names are empty
     * strings.
     */
    var pageJson: JSONObject? = null

    /**
     * Maps each tracking data variant to its matching carousel click event: hero events carry no
     * row label while standard ones do, hero content adds the watchlist fields, and video events
     * add progress, name and group.
     */
    fun trackClick(tracking: TrackingData) {
        val screenName = pageJson?.let { it.getScreenName() } ?: ""
        analyticsManager.trackAction(
            when (tracking) {
                is TrackingData.HeroContentTrackingData -> {
                    AnalyticsEvent.CarouselEvent.HeroCarouselClickEvent(
                        screenName, tracking.tileLabel, tracking.tileType,
                        tracking.provider, tracking.titleTagLabel, tracking.ctaLabel,
                        tracking.scrollXPosition, tracking.scrollYPosition,
                        tracking.watchlistContent, tracking.watchlistContentType,
                        tracking.watchlistCategoryId
                    )
                }

                is TrackingData.HeroVideoTrackingData -> {
                    AnalyticsEvent.CarouselEvent.HeroVideoClickEvent(
                        screenName, tracking.tileLabel,
                        tracking.tileType, tracking.provider, tracking.titleTagLabel,
                        tracking.ctaLabel, tracking.scrollXPosition, tracking.scrollYPosition,
                        tracking.videoProgress, tracking.videoName, tracking.videoGroup
                    )
                }

                is TrackingData.StandardContentTrackingData -> {
                    AnalyticsEvent.CarouselEvent.StandardCarouselClickEvent(
                        screenName, tracking.label, tracking.tileLabel,
                        tracking.tileType, tracking.ctaLabel, tracking.provider,
                        tracking.titleTagLabel, tracking.scrollXPosition,
                        tracking.scrollYPosition
                    )
                }

                is TrackingData.StandardVideoTrackingData -> {
                    AnalyticsEvent.CarouselEvent.StandardVideoClickEvent(
                        screenName, tracking.label, tracking.tileLabel,
                        tracking.tileType, tracking.ctaLabel, tracking.provider,
                        tracking.titleTagLabel, tracking.scrollXPosition, tracking.scrollYPosition,
                        tracking.videoProgress, tracking.videoName, tracking.videoGroup
                    )
                }
            }
        )
    }

    /**
     * Sends a SearchClickEvent with the current screen name, or an empty string when pageJson is
     * null.
     */
    fun trackScreenView() {
        analyticsManager.trackAction(
            AnalyticsEvent.SearchTrackingEvent.SearchClickEvent(
                pageJson?.let { it.getScreenName() } ?: ""
            )
        )
    }
}
