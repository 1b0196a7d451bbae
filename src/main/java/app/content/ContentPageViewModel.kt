/*
 * Loads a category page with a sticky navigation menu from the content repository, shapes its
 * panels into a UiModel of header tiles and carousel sections, and publishes it through uiState.
 * loadContent builds one shared stream: one subscription drives uiState, while a second takes only
 * the first model to store and send its analytics payload. updateWatchlist rewrites the current
 * Success model when a hero tile's watchlist toggle is clicked, so it has nothing to change until
 * a load has succeeded. onCleared disposes both subscriptions.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsManager
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel5.WatchlistClickEvent
import app.content3.ContentPanelModel.PanelType
import app.content3.ContentRepository
import app.navigation.ContentNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.panel.filterByPanelType
import app.panel.filterByPanelTypes
import app.panel.markSelectedDestination
import app.panel.toPages
import app.panel.withoutLoadedPanelType
import app.panel.withoutPanelType
import app.result.BaseDetailViewModel
import app.result.Result2
import app.ui.content.PageType
import timber.log.Timber
import org.json.JSONObject
import profile.query.ProfileQueryApi
import io.reactivex.disposables.Disposable

class ContentPageViewModel(
    contentRepository: ContentRepository,
    watchlistRepository: ProfileQueryApi,
    val savedStateHandle: SavedStateHandle,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    val mainNavigation: OnboardingView,
    analyticsManager: AnalyticsManager
) : BaseDetailViewModel(
    contentRepository = contentRepository,
    watchlistRepository = watchlistRepository,
    contentNavigation = contentNavigation,
    videoNavigation = videoNavigation,
    analyticsManager = analyticsManager
) {
    /**
     * Only a Success value can be edited by updateWatchlist; in any other state that method
     * returns without effect.
     */
    val uiState = MutableLiveData<Result2<UiModel>>()
    /**
     * Both subscriptions are disposed and replaced on each loadContent call, so at most one of
     * each is active.
     */
    private var contentSubscription: Disposable? = null
    private var navigationSubscription: Disposable? = null

    data class UiModel(
        val pageTitle: String,
        val selectedCategoryIndex: Int,
        val categoryHeaderItems: List<NavMenuCarouselSectionUiModel.NavMenuTile>,
        val contentItems: List<CarouselSection>,
        val analyticsMeta: JSONObject?
    )

    /**
     * Each subscription is nulled after disposal so a second pass finds nothing to dispose.
     */
    override fun onCleared() {
        contentSubscription?.let {
            it.dispose()
            contentSubscription = null
        }
        navigationSubscription?.let {
            it.dispose()
            navigationSubscription = null
        }
        super.onCleared()
    }

    override fun updateWatchlist(clickEvent: WatchlistClickEvent) {
        // Returns quietly while the page is loading or has failed, since there are no tiles to
        // toggle.
        val contentResult = uiState.getValue() as? Result2.Success<UiModel> ?: return
        val it = contentResult.data

        // Only tiles inside HeroCarouselSection whose id equals sourceId are toggled; all other
        // section types and tiles pass through unchanged.
        val newContentItems = it.contentItems.map { carouselSection ->
            when (carouselSection) {
                is HeroCarouselSection -> carouselSection.copy(
                    items = carouselSection.items.map { tile ->
                        if (tile.id == clickEvent.sourceId) tile.toggleWatchlist(
                            clickEvent
                        ) else tile
                    }
                )
                else -> carouselSection
            }
        }
        // Every field except contentItems is copied from the current model.
        val newUiModel = UiModel(
            pageTitle = it.pageTitle,
            selectedCategoryIndex = it.selectedCategoryIndex,
            categoryHeaderItems = it.categoryHeaderItems,
            contentItems = newContentItems,
            analyticsMeta = it.analyticsMeta
        )
        uiState.setValue(Result2.Success(newUiModel))
        // The analytics payload is stored in pageJson and resent after every toggle, not only on
        // load.
        newUiModel.analyticsMeta?.let {
            pageJson = it
            analyticsManager.sendEvent(it)
        }
    }

    fun loadContent(fallback: ContentNavigationDestination) {
        // A destination stored under KEY_SELECTED_DESTINATION takes precedence; fallback is used
        // only when that key holds nothing.
        val selectedDestination = savedStateHandle
            .get<ContentNavigationDestination>(KEY_SELECTED_DESTINATION) ?: fallback
        // share() multicasts the mapped stream so the second subscriber below attaches to the same
        // upstream load while the first is still subscribed.
        val result = contentRepository
            .loadWithDefaults(selectedDestination.queryMap)
            .map(ResultMapper { panels ->
                val navMenuPanels = panels
                    .filterByPanelTypes(defaultRows + PanelType.NAV_MENU_STICKY)

                // Only the last sticky nav-menu panel becomes the header; any earlier ones are
                // ignored.
                val selectedItems = navMenuPanels
                    .filterByPanelType(PanelType.NAV_MENU_STICKY)
                    .takeLast(1)
                    .toPages(PageType.DETAIL_WITH_NAV_MENU)
                    .markSelectedDestination(selectedDestination)
                // Header tiles come only from NavMenuCarouselSectionUiModel sections; other page
                // models add none.
                val selectedHeaderItem = selectedItems
                    .filterIsInstance<NavMenuCarouselSectionUiModel>()
                    .flatMap { it.items }
                // The body holds the remaining default-row panels, without the sticky menu and
                // with STANDARD panels filtered by withoutLoadedPanelType.
                val contentItems = navMenuPanels
                    .withoutPanelType(PanelType.NAV_MENU_STICKY)
                    .withoutLoadedPanelType(PanelType.STANDARD)
                    .toPages(PageType.DETAIL_WITH_NAV_MENU)

                // falls back to the first header item when no title matches
                var selectedIndex = selectedHeaderItem
                    .indexOfFirst { it.title.equals(selectedDestination.title, true) }
                // Titles compare ignoring case: with headers Movies and Series, destination series
                // gives 1, while Kids gives -1 and becomes 0. With no tiles the index is still 0.
                if (selectedIndex == -1) {
                    selectedIndex = 0
                }
                val scopedSelectedIndex = selectedIndex
                // Exactly one tile is marked selected whenever the list is not empty.
                val items = selectedHeaderItem
                    .mapIndexed { index: Int, carouselItem: NavMenuCarouselSectionUiModel.NavMenuTile ->
                        carouselItem.withSelected(index == scopedSelectedIndex)
                    }
                // The title comes from the destination, not the matched tile; analyticsMeta is
                // taken from the first unfiltered panel and is null when there are none.
                UiModel(
                    pageTitle = selectedDestination.title,
                    selectedCategoryIndex = selectedIndex,
                    categoryHeaderItems = items,
                    contentItems = contentItems,
                    analyticsMeta = panels.firstOrNull()?.analyticsScreenData
                )
            }).share()

        // Disposing first stops an earlier load from overwriting uiState after this one starts.
        contentSubscription?.dispose()
        contentSubscription = result
            // The category screen shows Empty as loading and Loading as its error state.
            .doOnSubscribe {
                uiState.setValue(Result2.Empty)
            }
            .subscribe({ uiModel: UiModel ->
                uiState.setValue(Result2.Success(uiModel))
            }, { throwable: Throwable ->
                Timber.e(throwable)
                uiState.setValue(Result2.Loading)
            })

        navigationSubscription?.dispose()
        // take(1) sends analytics once per load; errors here are only logged and leave uiState
        // alone.
        navigationSubscription = result
            .take(1)
            .subscribe({ uiModel: UiModel ->
                uiModel.analyticsMeta?.let {
                    pageJson = it
                    analyticsManager.sendEvent(it)
                }
            }, LogErrorFunction())
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can read the key without the companion
         * instance.
         */
        @JvmField
        val KEY_SELECTED_DESTINATION = "key_selected_destination"
    }

    /**
     * Error handler for the analytics subscription; it logs and nothing more.
     */
    private class LogErrorFunction : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

}
