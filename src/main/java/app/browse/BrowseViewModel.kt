/*
 * Drives a content browse page by turning a display-quality setting and page metadata, passed
 * through MetadataFlowMapper, into UiModel snapshots published on uiState. Clicks either reload
 * the page in place, hand off to the navigation callbacks, or toggle watchlist state on hero
 * tiles. SavedStateHandle keeps the last in-place destination and the chosen season and episode
 * tab tags, which loadContent, buildUiModel and selectTab read back so a rebuild keeps the same
 * selection. Three Rx subscriptions are each disposed before being replaced, and all three are
 * released in onCleared.
 */
package app.browse

import android.graphics.Color
import analytics.youbora.CarouselStickyOverlayUiModel
import analytics.youbora.ContentClickEvent
import app.analytics2.AnalyticsManager
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.DataState as LoadState
import app.carousel.CylaNexUiModel
import app.carousel.TagsCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.carousel5.WatchlistClickEvent
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.navigation.ContentNavigationDestination
import app.navigation.VideoNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.DisplayType
import app.quality.QualityProvider
import app.result.BaseDetailViewModel
import app.result.Result2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as s
import logging.Logger2
import org.json.JSONObject
import profile.query.ProfileQueryApi
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.carousel5.CarouselScrollEvent

/**
 * ViewModel for the browse destination; loads content from the repository and exposes UI state.
 */
class BrowseViewModel(
    savedStateHandle: SavedStateHandle,
    analyticsManager: AnalyticsManager,
    contentRepository: ContentRepository,
    contentNavigation: ProfileCallbacks,
    val mainNavigation: OnboardingView,
    videoNavigation: ContentCallbacks,
    private val metadataRepository: MetadataProvider,
    private val qualityOptionsRepository: QualityProvider,
    watchlistRepository: ProfileQueryApi,
) : BaseDetailViewModel(
    contentRepository = contentRepository,
    watchlistRepository = watchlistRepository,
    contentNavigation = contentNavigation,
    videoNavigation = videoNavigation,
    analyticsManager = analyticsManager
) {

    val savedStateHandle: SavedStateHandle = savedStateHandle
    /**
     * Every writer uses setValue, which LiveData only allows on the main thread, so callers and
     * the Rx callbacks that write here must run there.
     */
    val uiState = s<Result2<UiModel>>()

    /**
     * Each buildUiModel call overwrites this with the first hero tile's gradient colour, or 0 when
     * there is none.
     */
    var pageThemeColor: Int = 0

    companion object {
        /**
         * In-place navigation state is kept under these keys in SavedStateHandle, so it outlives
         * the ViewModel's process being recreated.
         */
        private const val KEY_SAVED_DESTINATION = "key_saved_destination"
        private const val KEY_SAVED_TAB_TAG = "key_saved_tab_tag"
        private const val KEY_SAVED_SEASON_TAG = "key_saved_season_tag"
    }

    /**
     * seasonData and episodeData are the first matching sections of contentItems; selectTab
     * replaces episodeData together with its list entry so the two stay equal.
     */
    data class UiModel(
        val pageTitle: String,
        val contentItems: List<CarouselSection>,
        val seasonData: TagsCarouselSectionUiModel?,
        val episodeData: CylaNexUiModel?,
        val stickyOverlayData: CarouselStickyOverlayUiModel?,
        val seasonHeaderIsVisible: Boolean,
        val episodeHeaderIsVisible: Boolean,
        val pinHeaderToTop: Boolean,
        val stickyHeaderIndex: Int,
        val analyticsScreenData: JSONObject?,
        val pageThemeColor: Int
    )

    /**
     * Each handle is disposed before it is reassigned, so at most one load, one analytics send and
     * one scroll watcher run at a time.
     */
    private var loadSubscription: Disposable? = null
    private var navigationSubscription: Disposable? = null
    private var watchSubscription: Disposable? = null
    var selectedIndex: Int = 0
    var selectedSeason: TagsCarouselSectionUiModel? = null

    /**
     * Handles are nulled after disposal so a later reassignment never disposes an already finished
     * subscription twice.
     */
    override fun onCleared() {
        loadSubscription?.dispose()
        loadSubscription = null
        navigationSubscription?.dispose()
        navigationSubscription = null
        watchSubscription?.dispose()
        watchSubscription = null
        super.onCleared()
    }

    /**
     * Tracks the click when it carries tracking data, then routes by destination type; other
     * destination types and non-playable videos are ignored.
     */
    override fun handleItemClick(clickEvent: ContentClickEvent) {
        clickEvent.contentTrackingData?.let {
            this.trackClick(it)
        }

        when (val navDest = clickEvent.navDestination) {
            is ContentNavigationDestination -> {
                if (clickEvent.loadContentInPlace) {
                    // Saving the destination makes loadContent prefer it over its fallback
                    // argument, and the saved tag becomes the selected season tab on rebuild.
                    savedStateHandle.set(KEY_SAVED_DESTINATION, navDest)
                    val tag = clickEvent.sourceItemTag
                    savedStateHandle.set(KEY_SAVED_SEASON_TAG, tag)
                    // With showEmptyPage false the current page stays visible, and a non-empty
                    // panel id marks the matching episode section as loading until new data
                    // arrives.
                    loadContent(navDest, showEmptyPage = false, sourceId = clickEvent.sourcePanelId)
                } else {
                    this.contentNavigation.onResult(navDest)
                }
            }

            is VideoNavigationDestination -> {
                if (navDest.isPlayable) {
                    videoNavigation.onContentLoaded(navDest)
                }
            }
        }
    }

    /**
     * Event types other than content and watchlist clicks fall through without effect.
     */
    override fun handleClick(clickEvent: ButtonClickEvent) {
        if (clickEvent is ContentClickEvent) {
            handleItemClick(clickEvent)
        } else if (clickEvent is WatchlistClickEvent) {
            handleWatchlistClick(clickEvent)
        }
    }

    /**
     * Acts only on a Success state; otherwise nothing is published. Each hero section is rebuilt,
     * toggling every tile whose id equals the event's sourceId, e.g. tiles a, b and c with
     * sourceId b toggle only b. Non-hero sections pass through unchanged.
     */
    override fun updateWatchlist(clickEvent: WatchlistClickEvent) {
        val state = uiState.value
        if ((state as? Result2.Success)?.let { successResult ->
                val existingUiModel = successResult.data
                val hero = existingUiModel.contentItems
                val updatedHero = hero.map {
                    var heroWithWatchItems= it
                    if (heroWithWatchItems is HeroCarouselSection) {
                        val tiles = heroWithWatchItems.items
                        val updatedTiles = tiles.map {
                            var tilesWithWatchList= it
                            if (tilesWithWatchList.id == clickEvent.sourceId) {
                                tilesWithWatchList = tilesWithWatchList.toggleWatchlist(clickEvent)
                            }
                            tilesWithWatchList
                        }
                        heroWithWatchItems = heroWithWatchItems.copy(items = updatedTiles)
                    }
                    heroWithWatchItems
                }
                val updatedUiModel = existingUiModel.copy(contentItems = updatedHero)
                uiState.setValue(Result2.Success(updatedUiModel))
            } != null
        )
            return
    }



    /**
     * Resolves the destination, shows an interim state, then chains a quality fetch into a
     * metadata fetch to build the model. showEmptyPage true shows Empty at once; false with a
     * sourceId rebuilds the existing Success model with loading markers; false without one leaves
     * the screen as is.
     */
    fun loadContent(
        fallback: ContentNavigationDestination,
        showEmptyPage: Boolean = true,
        sourceId: String = "",
        showHeader: Boolean = false,
        overlayVisibility: Boolean = false,
        pinHeaderToTop: Boolean = false,
        stickyHeaderIndex: Int = -1
    ) {
        // Once an in-place click has saved a destination, every later call, including
        // openDestination, loads it instead of fallback until it is overwritten.
        val finalDestination = savedStateHandle
            .get<ContentNavigationDestination>(KEY_SAVED_DESTINATION) ?: fallback
        if (showEmptyPage) {
            uiState.setValue(Result2.Empty)
        } else if (sourceId.isNotEmpty()) {
            val state = uiState.value
            val oldModel = (state as? Result2.Success)?.data
            if (oldModel != null) {
                val modelToShow = buildUiModel(
                    finalDestination.title,
                    oldModel.contentItems,
                    sourceId,
                    showHeader,
                    overlayVisibility,
                    pinHeaderToTop,
                    stickyHeaderIndex,
                    oldModel.stickyOverlayData,
                    oldModel.analyticsScreenData
                )
                uiState.setValue(Result2.Success(modelToShow))
            }
        }

        // No share operator is applied, so each of the two subscriptions below subscribes to the
        // quality and metadata sources separately.
        val combinedUIModel = qualityOptionsRepository
            .getQuality()
            .toObservable()
            .flatMap { qualityOptionsType: DisplayType ->
                metadataRepository.getMetadata()
                    .toObservable()
                    .flatMap(
                        MetadataFlowMapper(
                            this,
                            finalDestination,
                            qualityOptionsType,
                            showHeader,
                            overlayVisibility,
                            pinHeaderToTop,
                            stickyHeaderIndex
                        )
                    )
            }

        // Disposing first stops an earlier, slower load from overwriting the newer page.
        loadSubscription?.dispose()
        loadSubscription = combinedUIModel.subscribe(
            {
                uiState.setValue(Result2.Success(it))
            },
            {
                Logger2.log(it)
                // After an error is logged, the page is left in Loading rather than an error
                // state.
                uiState.setValue(Result2.Loading)
            }
        )

        navigationSubscription?.dispose()
        // take(1) sends the screen analytics once per load, using the first model, and stores its
        // JSON in the inherited pageJson.
        navigationSubscription = combinedUIModel
            .take(1)
            .subscribe(
                {
                    this.pageJson = it.analyticsScreenData
                    analyticsManager.sendEvent(pageJson)
                }, {
                    Logger2.log(it)
                }
            )
    }

    /**
     * Returns the sections in their original order with saved tab selections and pin flags
     * applied; unknown section types pass through. It then picks the first season, episode and
     * hero sections and also writes pageThemeColor as a side effect.
     */
    fun buildUiModel(
        pageTitle: String,
        contentItems: List<CarouselSection>,
        sourceId: String,
        seasonHeaderIsVisible: Boolean,
        episodeHeaderIsVisible: Boolean,
        pinHeaderToTop: Boolean,
        stickyHeaderIndex: Int,
        stickyOverlayData: CarouselStickyOverlayUiModel?,
        analyticsScreenData: JSONObject?
    ): UiModel {

        val updatedContentItems = contentItems.map { section ->
            when (section) {
                is TagsCarouselSectionUiModel -> {
                    // With a saved season tag, a tab is both active and selected exactly when its
                    // tag matches. For example, saved s2 over tabs s1, s2 and s3 marks only s2,
                    // and a tag that matches no tab clears them all.
                    val isTabPinned = pinHeaderToTop
                    val savedSeasonTag =
                        savedStateHandle.get<String>(KEY_SAVED_SEASON_TAG)
                    val tabs =
                        if (savedSeasonTag.isNullOrEmpty()) {
                            section.tabs
                        } else {
                            section.tabs.map { tab ->
                                val isSelected = (tab.tag == savedStateHandle.get<String>(KEY_SAVED_SEASON_TAG))
                                tab.copy(
                                    isActive = (tab.tag == savedStateHandle.get<String>(KEY_SAVED_SEASON_TAG)),
                                    isSelected = isSelected
                                )
                            }
                        }
                    section.copy(tabs = tabs, isTabHeaderPinnedToTop = isTabPinned)
                }

                is CylaNexUiModel -> {
                    // Episode tabs take only the selected flag from the saved tab tag, and the
                    // section whose parentId equals sourceId is flagged loading while all others
                    // are cleared.
                    val isTabPinned = pinHeaderToTop
                    val savedTabTag =
                        savedStateHandle.get<String>(KEY_SAVED_TAB_TAG)
                    val tabs =
                        if (savedTabTag.isNullOrEmpty()) {
                            section.tabs
                        } else {
                            section.tabs.map { tab ->
                                tab.copy(isSelected = (tab.tag == savedStateHandle.get<String>(KEY_SAVED_TAB_TAG)))
                            }
                        }
                    val isLoading = (section.parentId == sourceId)
                    section.copy(
                        tabs = tabs,
                        isLoading = isLoading,
                        isTabHeaderPinnedToTop = isTabPinned
                    )
                }

                is HeroCarouselSection -> {
                    // Any non-empty sourceId forces hero sections to LOADED; otherwise each keeps
                    // its own state.
                    val state = if (sourceId.isNotEmpty()) {
                        LoadState.LOADED
                    } else {
                        section.dataState
                    }
                    section.copy(dataState = state)
                }

                else -> {
                    section
                }
            }
        }

        val seasonData = updatedContentItems
            .filterIsInstance<TagsCarouselSectionUiModel>()
            .firstOrNull()

        val episodeData = updatedContentItems
            .filterIsInstance<CylaNexUiModel>()
            .firstOrNull()

        val heroData = updatedContentItems
            .filterIsInstance<HeroCarouselSection>()
            .firstOrNull()

        // gradientColor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws.
        // A missing hero section, tile or colour yields 0.
        pageThemeColor = heroData?.items
            ?.getOrNull(0)
            ?.gradientColor
            ?.let(Color::parseColor) ?: 0

        return UiModel(
            pageTitle = pageTitle,
            contentItems = updatedContentItems,
            seasonData = seasonData,
            episodeData = episodeData,
            stickyOverlayData = stickyOverlayData,
            seasonHeaderIsVisible = seasonHeaderIsVisible,
            episodeHeaderIsVisible = episodeHeaderIsVisible,
            pinHeaderToTop = pinHeaderToTop,
            stickyHeaderIndex = stickyHeaderIndex,
            analyticsScreenData = analyticsScreenData,
            pageThemeColor = pageThemeColor
        )
    }

    /**
     * The tab must be an element of oldModel.contentItems by equality; otherwise indexOf returns
     * -1 and the add throws. The sourceId is saved so later rebuilds keep this selection.
     */
    fun selectTab(oldModel: UiModel, tab: CylaNexUiModel, sourceId: String) {
        val updated = tab.tabs.map { tab ->
            tab.copy(
                isSelected = tab.tag == sourceId
            )
        }
        val updatedTab = tab.copy(
            tabs = updated
        )
        val index = oldModel.contentItems.indexOf(tab)
        val newItems = oldModel.contentItems.toMutableList()
        newItems.remove(tab)
        newItems.add(index, updatedTab)
        savedStateHandle.set(
            KEY_SAVED_TAB_TAG,
            sourceId
        )

        // The lookup uses the original tabs. With no match, selectedTab is null and the updated
        // model is published with nothing selected.
        val selectedTab =
            tab.tabs
                .firstOrNull { selectTab ->
                    selectTab.tag == sourceId
                }

        if (selectedTab != null && selectedTab.items.isEmpty()) {
            // The selected tab has no items yet, so its content is requested.
            uiState.setValue(Result2.Empty)
            contentRepository.refresh(selectedTab.id)
        } else {
            // episodeData is replaced as well, so it keeps pointing at the same section as the
            // list.
            val modelToShow =
                oldModel.copy(
                    contentItems = newItems,
                    episodeData = updatedTab
                )
            uiState.setValue(Result2.Success(modelToShow))
        }
    }

    /**
     * Opens the page's destination; the restore flags keep the season and episode headers shown.
     */
    fun openDestination(
        destination: ContentNavigationDestination,
        restoreSeasonTabs: Boolean = false,
        restoreEpisodeTabs: Boolean = false
    ) {
        // showEmptyPage keeps its default, so the page always shows Empty first.
        loadContent(destination, showHeader = restoreSeasonTabs, overlayVisibility = restoreEpisodeTabs)
    }

    /**
     * Follows the carousel's scroll events to pin or release the season and episode headers.
     */
    fun start(scrollEvents: Observable<CarouselScrollEvent>) {
        watchSubscription?.dispose()
        // No error consumer is passed, so an error from scrollEvents is routed to RxJavaPlugins'
        // global error handler.
        watchSubscription = scrollEvents.subscribe(SelectedQualityUpdater(this)::invoke)
    }
}
