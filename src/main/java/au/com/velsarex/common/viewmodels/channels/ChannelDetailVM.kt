/*
 * Keeps the channel detail screen's state in pageState as a Result2 of UiModel and rebuilds it on
 * each load, tab change and watchlist toggle. loadContent subscribes to the repository, builds the
 * header tiles from the last sticky nav-menu panel while keeping the previous rows and sticky
 * header, and passes each emission on to ChannelListUpdater. Both tab paths meet in selectTab, and
 * updateRefreshTimer polls the first visible linear section that has a poll interval. The load,
 * scroll and refresh subscriptions are each disposed before being replaced, and all are disposed
 * in onCleared.
 */
package au.com.velsarex.common.viewmodels.channels

import analytics.youbora.ContentClickEvent
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsManager
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.LinearCarouselSectionUiModel
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselPrefetchEvent
import app.carousel5.CarouselScrollEvent
import app.carousel5.CarouselTabClickEvent
import app.carousel5.WatchlistClickEvent
import app.channeldetail.rx.ActionConsumer
import app.channeldetail.rx.ChannelListUpdater
import app.channeldetail.rx.ChannelStateUpdater
import app.channeldetail.rx.DelegatingConsumer
import app.channeldetail.rx.ErrorReporter
import app.channeldetail.rx.ForwardingConsumer
import app.content3.ContentPanelModel.PanelType
import app.content3.ContentRepository
import app.navigation.ContentNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.ProfileCallbacks
import app.panel.filterByPanelType
import app.panel.markSelectedDestination
import app.panel.toPages
import app.result.BaseDetailViewModel
import app.result.Result2
import app.ui.content.CarouselPosition
import app.ui.content.PageType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import profile.query.ProfileQueryApi
import java.util.concurrent.TimeUnit

/**
 * View model for the channel detail screen: the channel header (nav menu tiles), the carousel
 * rows and the sticky header over the first linear (live/past) section.
 */
class ChannelDetailVM(
    contentRepository: ContentRepository,
    watchlistRepository: ProfileQueryApi,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    analyticsManager: AnalyticsManager
) : BaseDetailViewModel(
    contentRepository = contentRepository,
    watchlistRepository = watchlistRepository,
    contentNavigation = contentNavigation,
    videoNavigation = videoNavigation,
    analyticsManager = analyticsManager
), LifecycleObserver {

    /**
     * Each load builds a fresh UiModel, which resets the scroll fields to their defaults, while
     * selectTab and updateWatchlist copy the current one, so fields they don't set carry over.
     */
    data class UiModel(
        val pageTitle: String,
        val selectedChannelIndex: Int,
        val channelHeaderItems: List<NavMenuCarouselSectionUiModel.NavMenuTile>,
        val contentItems: List<CarouselSection>,
        val stickyHeaderData: LinearCarouselSectionUiModel? = null,
        val stickyHeaderIsVisible: Boolean = false,
        val scrollToTop: Boolean = false,
        val scrollToContentIndex: Int = 0,
        val scrollToChannelHeaderBottom: Boolean = false
    )

    /**
     * Empty before a required load, Loading after a load error, and Success once panels arrive.
     */
    val pageState = MutableLiveData<Result2<UiModel>>()

    /** Pixel offset under which the linear section's tabs count as pinned (sticky). */
    var selectedIndex = 0
    var firstVisibleIndex = 0
    var lastVisibleIndex = 0
    var itemVisibility: Map<CarouselSection, CarouselPosition> = emptyMap()
    /**
     * Last tag chosen through selectTab; a nav-menu click clears it before reloading.
     */
    var savedTabTag = ""

    private var loadSubscription: Disposable? = null
    private var scrollSubscription: Disposable? = null
    private var refreshSubscription: Disposable? = null
    /**
     * Id of the section the refresh timer polls; it lets updateRefreshTimer leave a running timer
     * alone while the same section stays visible.
     */
    private var refreshSectionId: String? = null

    /**
     * Disposing and nulling all three subscriptions before the base class clears stops later Rx
     * callbacks from writing pageState.
     */
    override fun onCleared() {
        loadSubscription?.dispose()
        loadSubscription = null
        scrollSubscription?.dispose()
        scrollSubscription = null
        refreshSubscription?.dispose()
        refreshSubscription = null
        super.onCleared()
    }

    fun loadContent(destination: ContentNavigationDestination, loadingRequired: Boolean) {
        if (loadingRequired) {
            // Only a required load blanks the screen; otherwise the current content stays until
            // new panels arrive.
            pageState.value = Result2.Empty
        }
        // Cancels an earlier load so a slower previous request cannot overwrite this destination's
        // state.
        loadSubscription?.dispose()
        loadSubscription = contentRepository
            .loadWithDefaults(destination.queryMap)
            .doOnNext(ForwardingConsumer(0) { panels ->
                // The header and title come from the sticky nav menu; the rows from ChannelListUpdater.
                val headerItems = panels
                    .filterByPanelType(PanelType.NAV_MENU_STICKY)
                    .takeLast(1)
                    .toPages(PageType.DETAIL_WITH_NAV_MENU)
                    .markSelectedDestination(destination)
                    .filterIsInstance<NavMenuCarouselSectionUiModel>()
                    .flatMap { it.items }
                // indexOfFirst gives -1 when no tile is marked selected, and coerceAtLeast lifts
                // that to 0, so the first tile is treated as selected.
                val selected = headerItems.indexOfFirst { it.isSelected }.coerceAtLeast(0)
                // Rows and sticky-header state of a current Success carry over so the screen stays
                // filled while the new rows are built; from Empty or Loading they start empty.
                val old = (pageState.value as? Result2.Success)?.data
                pageState.value = Result2.Success(
                    UiModel(
                        pageTitle = destination.title,
                        selectedChannelIndex = selected,
                        channelHeaderItems = headerItems,
                        contentItems = old?.contentItems ?: emptyList(),
                        stickyHeaderData = old?.stickyHeaderData,
                        stickyHeaderIsVisible = old?.stickyHeaderIsVisible ?: false
                    )
                )
                // Null when no panels arrived.
                pageJson = panels.firstOrNull()?.analyticsScreenData
            })
            // Loading is the state that shows the error layout with its retry button.
            .doOnError(ForwardingConsumer(3) { _: Throwable -> pageState.value = Result2.Loading })
            .subscribe(ActionConsumer(ChannelListUpdater(this)), DelegatingConsumer(ErrorReporter))
    }

    /** A tile of the channel header opens that channel in place. */
    fun onNavMenuClick(clickEvent: ButtonClickEvent) {
        // Clicks that are not content clicks, or whose destination is not a content destination,
        // are ignored.
        val destination = (clickEvent as? ContentClickEvent)?.navDestination as? ContentNavigationDestination ?: return
        // The tab choice belongs to the previous channel, so it is dropped; loadingRequired false
        // keeps the current screen visible during the switch.
        savedTabTag = ""
        loadContent(destination, loadingRequired = false)
    }

    /** A tab of the linear section in the carousel. */
    fun handleTabClick(clickEvent: CarouselTabClickEvent) {
        selectTab(clickEvent.tabTag, scrollToSection = false)
    }

    /** A tab of the sticky header. */
    fun onTabSelected(tag: String) {
        selectTab(tag, scrollToSection = true)
    }

    /**
     * Stores the tag even before any Success exists, then changes only the first linear section; a
     * tag equal to its current one emits nothing. Example: contentItems [hero, linear on "live"]
     * with tag "past" finds index 1, replaces it with a copy on "past", mirrors the tag into the
     * sticky header and sets scrollToContentIndex to 1.
     */
    private fun selectTab(tag: String, scrollToSection: Boolean) {
        savedTabTag = tag
        val data = (pageState.value as? Result2.Success)?.data ?: return
        val index = data.contentItems.indexOfFirst { it is LinearCarouselSectionUiModel }
        if (index == -1) return
        val section = data.contentItems[index] as LinearCarouselSectionUiModel
        if (section.selectedTabTag == tag) return
        // A new list is built so observers receive a changed value rather than a mutated one.
        val items = data.contentItems.toMutableList()
        items[index] = section.copy(selectedTabTag = tag)
        pageState.value = Result2.Success(
            data.copy(
                contentItems = items,
                stickyHeaderData = data.stickyHeaderData?.copy(selectedTabTag = tag),
                scrollToContentIndex = index,
                scrollToChannelHeaderBottom = scrollToSection
            )
        )
    }

    fun prepareViewRanges(selectedIndex: Int, firstVisibleIndex: Int, context: Context) {
        this.selectedIndex = selectedIndex
        this.firstVisibleIndex = firstVisibleIndex
        // Holds the screen height in pixels, not a list index.
        this.lastVisibleIndex = context.resources.displayMetrics.heightPixels
    }

    fun subscribeToPrefetchEvents(events: Observable<CarouselPrefetchEvent>) {
        observeEvents(events)
    }

    fun bindWithScroll(events: Observable<CarouselScrollEvent>) {
        // Only one scroll stream is followed at a time; rebinding drops the old one.
        scrollSubscription?.dispose()
        scrollSubscription = events.subscribe(ForwardingConsumer(1, ChannelStateUpdater(this)), DelegatingConsumer(ErrorReporter))
    }

    /**
     * Polls the first linear section while it lies between [first] and [last] (pixels), every
     * pollInterval seconds; stops when it scrolls out.
     */
    fun updateRefreshTimer(positionMap: Map<CarouselSection, CarouselPosition>, first: Int, last: Int) {
        // Takes the first entry, in the map's iteration order, for a linear section with a
        // positive poll interval whose span overlaps first..last; a section only touching an edge
        // (position.last == first) does not count. Example: first 0, last 1920 and a section at
        // 1800..2400 overlaps and is picked.
        val visible = positionMap.entries.firstOrNull { (section, position) ->
            section is LinearCarouselSectionUiModel && section.pollInterval > 0 &&
                position.last > first && position.first < last
        }?.key as? LinearCarouselSectionUiModel
        // No eligible section: stop polling and forget the id, so a later return starts a new
        // timer.
        if (visible == null) {
            refreshSubscription?.dispose()
            refreshSubscription = null
            refreshSectionId = null
        } else if (refreshSectionId != visible.id) {
            refreshSubscription?.dispose()
            refreshSectionId = visible.id
            // interval fires first after one full period, so pollInterval 30 refreshes at 30 s, 60
            // s and so on; each tick is handled on the main thread.
            refreshSubscription = Observable.interval(visible.pollInterval.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ForwardingConsumer(2) { contentRepository.refresh(visible.id) }, DelegatingConsumer(ErrorReporter))
        }
    }

    /**
     * Toggles the watchlist state only of hero tiles whose id matches the event's source id,
     * keeping every other section and field; does nothing before the first Success.
     */
    override fun updateWatchlist(e: WatchlistClickEvent) {
        val data = (pageState.value as? Result2.Success)?.data ?: return
        val items = data.contentItems.map { section ->
            if (section is HeroCarouselSection) {
                section.copy(items = section.items.map { if (it.id == e.sourceId) it.toggleWatchlist(e) else it })
            } else section
        }
        pageState.value = Result2.Success(data.copy(contentItems = items))
    }
}
