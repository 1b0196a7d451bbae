/*
 * Turns an ordered list of content panels into the carousel sections a page shows, and marks which
 * menu item or tag matches a navigation destination. toPages walks the panels once and keeps
 * mutable state across the walk. Consecutive SYNOPSIS_TABBED panels are buffered and folded by
 * buildTabbedSynopsis into one tabbed section. That section is emitted just before the next
 * non-synopsis panel's section or, if the run ends the list, at the last panel. Every other
 * handled panel type maps to its own section model, with tiles built by buildPanelItem or the card
 * helpers and positioned by the panel's visible index; markSelectedDestination then adjusts
 * already built sections.
 */
package app.panel

import analytics.youbora.ContentClickEvent
import app.carousel.BarrelCarouselSectionUiModel
import app.carousel.CarouselSection
import app.carousel.GridCarouselSectionUiModel
import app.carousel.LinearCarouselSectionUiModel
import app.carousel.DataState as LoadState
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel.SearchCarouselSectionUiModel
import app.carousel.StandardCarouselSectionUiModel
import app.carousel.CylaNexUiModel
import app.carousel.TagsCarouselSectionUiModel
import app.content3.ContentPanelModel
import app.navigation.ContentNavigationDestination
import app.ui.content.PageType

/**
 * Folds buffered synopsis panels into one tabbed section, one tab per panel in list order, with
 * only the first tab selected. It returns null unless the list is non-empty and every panel has
 * the SYNOPSIS_TABBED type. The section id joins panel ids with hyphens, so panels p1 and p2 give
 * "p1-p2". Each card gets its position within its own panel as X and visibleIndex as Y.
 */
internal fun buildTabbedSynopsis(
    visibleIndex: Int,
    parentId: String?,
    list: ArrayList<ContentPanelModel>
): CylaNexUiModel? {
    // Keeps one panel per distinct type, so the size is the number of different types present, not
    // a count of panels.
    val count = list.distinctBy { it.type }
    return when {
        count.isEmpty() -> null
        count.size > 1 -> null
        else -> {
            when (count.firstOrNull()?.type) {
                ContentPanelModel.PanelType.SYNOPSIS_TABBED -> {
                    CylaNexUiModel(
                        id = list.joinToString("-", transform = ItemIdSelector),
                        parentId = parentId,
                        isLoading = false,
                        isTabHeaderPinnedToTop = false,
                        tabs = list.mapIndexed { index, panelModel ->
                            CylaNexUiModel.Tab(
                                id = panelModel.id,
                                title = panelModel.title,
                                tag = panelModel.id,
                                isSelected = index == 0,
                                items = panelModel.contents.mapIndexed { count, content ->
                                    toCardDefaults(
                                        item = content,
                                        panelId = panelModel.id,
                                        panelTitle = panelModel.title,
                                        positionX = count,
                                        positionY = visibleIndex
                                    )
                                }
                            )
                        }
                    )
                }

                else -> {
                    // A list made only of some other single type yields no section.
                    null
                }
            }
        }
    }
}

/**
 * Builds the page's sections in panel order. Each panel yields zero, one or two sections (a
 * pending synopsis plus its own), and the per-panel lists are flattened; an empty receiver gives
 * an empty list. The state below is local to each call.
 */
fun List<ContentPanelModel>.toPages(pageType: PageType): List<CarouselSection> {
    // parentId and currentPosition describe the synopsis run being buffered in tabbed; they are
    // reset to null and -1 whenever that run is emitted mid-list.
    var parentId: String? = null
    var currentPosition: Int = -1
    // Set by a HERO panel and read by every later TAGS panel to choose its active tab; it is never
    // reset during the walk.
    var heroPartnerDestinationTitle: String? = null
    val tabbed = arrayListOf<ContentPanelModel>()
    return this.mapIndexed { index, panelModel ->
        val previous = getOrNull(index - 1)
        when (panelModel.type) {
            ContentPanelModel.PanelType.SYNOPSIS_TABBED -> {
                // When the synopsis panel is last in the list, no following panel will trigger
                // emission, so the buffer (including this panel) is built at once. currentPosition
                // becomes this final panel's visible index, and parentId keeps whatever an earlier
                // TAGS neighbour set, since the TAGS check below is skipped here.
                if (index >= this.lastIndex) {
                    currentPosition = indexOfVisible(panelModel)
                    tabbed.add(panelModel)
                    listOfNotNull(buildTabbedSynopsis(currentPosition, parentId, tabbed))
                } else {
                    // Only the first synopsis panel after a TAGS panel records the parent id and
                    // starting visible index; later panels in the run leave them, because parentId
                    // is no longer empty. If the run does not follow a TAGS panel, currentPosition
                    // stays -1 and the cards get -1 as Y.
                    if (previous?.type == ContentPanelModel.PanelType.TAGS) {
                        if (parentId.isNullOrEmpty()) {
                            parentId = previous.id
                            currentPosition = indexOfVisible(panelModel)
                        }
                    }
                    tabbed.add(panelModel)
                    // Buffered panels produce nothing yet; this null is dropped by filterNotNull
                    // at the end.
                    null
                }
            }

            else -> {
                var tabs: CylaNexUiModel? = null

                // A non-synopsis panel right after a synopsis run flushes the buffer. The section
                // is built before clear() runs in also, which matters because buildTabbedSynopsis
                // returns null for an empty list. The reset lets a later run start fresh.
                if (previous?.type == ContentPanelModel.PanelType.SYNOPSIS_TABBED && tabbed.isNotEmpty()) {
                    tabs =
                        tabbed.let { buildTabbedSynopsis(currentPosition, parentId, it) }.also {
                            tabbed.clear()
                            parentId = null
                            currentPosition = -1
                        }
                }

                // Records the first hero content's season, or null if the hero has no contents,
                // for later TAGS panels.
                if (panelModel.type == ContentPanelModel.PanelType.HERO) {
                    heroPartnerDestinationTitle = panelModel.contents.firstOrNull()?.season
                }

                // Visible index of this panel, used as the Y scroll position for its tiles and as
                // the hero's panelIndex.
                val targetIndex = indexOfVisible(panelModel)

                val item: CarouselSection? = panelModel.let {
                    when (it.type) {
                        ContentPanelModel.PanelType.TAGS -> {
                            TagsCarouselSectionUiModel(
                                id = it.id,
                                tabs = it.contents.mapIndexed { index, tab ->
                                    TagsCarouselSectionUiModel.Tab(
                                        id = tab.id,
                                        title = tab.tagTitle,
                                        tag = tab.id,
                                        isSelected = tab.isTagActive,
                                        isActive = when {
                                            // With no hero title the first tag is active;
                                            // otherwise only tags whose title equals it are, so a
                                            // title that matches none leaves every tag inactive.
                                            heroPartnerDestinationTitle.isNullOrEmpty() -> index == 0
                                            else -> heroPartnerDestinationTitle == tab.tagTitle
                                        },
                                        clickEvent = ContentClickEvent(
                                            navDestination = tab.navDestination,
                                            loadContentInPlace = true,
                                            sourceItemTag = tab.id,
                                            sourcePanelId = it.id
                                        )
                                    )
                                },
                                isTabHeaderPinnedToTop = false
                            )
                        }

                        // These types pass isSticky true with replaceCurrentPage false, and the
                        // group below passes the reverse.
                        ContentPanelModel.PanelType.GENRE,
                        ContentPanelModel.PanelType.NAV_MENU -> {
                            it.toPanelSummary(
                                isSticky = true,
                                replaceCurrentPage = false
                            )
                        }

                        ContentPanelModel.PanelType.GENRE_STICKY,
                        ContentPanelModel.PanelType.NAV_MENU_STICKY -> {
                            it.toPanelSummary(
                                isSticky = false,
                                replaceCurrentPage = true
                            )
                        }

                        // Shown as loading while the panel has no contents; each tile keeps its
                        // position as index.
                        ContentPanelModel.PanelType.BARREL_MENU -> {
                            BarrelCarouselSectionUiModel(
                                id = it.id,
                                isLoading = it.contents.isEmpty(),
                                title = it.title,
                                items = it.contents.mapIndexed { index, item ->
                                    BarrelCarouselSectionUiModel.Tile(
                                        id = item.id,
                                        index = index,
                                        title = item.title,
                                        clickEvent = ContentClickEvent(
                                            navDestination = item.navDestination
                                        ),
                                        pageType = pageType
                                    )
                                }
                            )
                        }

                        ContentPanelModel.PanelType.STANDARD -> {
                            StandardCarouselSectionUiModel(
                                id = it.id,
                                title = it.title,
                                items = it.contents.mapIndexed { index, content ->
                                    buildPanelItem(
                                        content = content,
                                        panelTitle = it.title,
                                        panelId = it.id,
                                        index = index,
                                        parentIndex = targetIndex
                                    )
                                },
                                dataState = when {
                                    // An empty panel is taken as still loading rather than as
                                    // empty data.
                                    it.contents.isEmpty() -> LoadState.LOADING
                                    else -> LoadState.LOADED
                                },
                            )
                        }

                        ContentPanelModel.PanelType.STANDARD_GRID -> {
                            // Grid panels become a search result section carrying query and result
                            // count on SEARCH pages, and a plain grid elsewhere.
                            when (pageType) {
                                PageType.SEARCH -> {
                                    SearchCarouselSectionUiModel(
                                        id = it.id,
                                        title = it.title,
                                        isLoading = it.contents.isEmpty(),
                                        items = it.contents.mapIndexed { index, content ->
                                            buildPanelItem(
                                                content = content,
                                                panelTitle = it.title,
                                                panelId = it.id,
                                                index = index,
                                                parentIndex = targetIndex
                                            )
                                        },
                                        query = it.query,
                                        resultCount = it.resultCount
                                    )
                                }

                                else -> {
                                    // isLastSection compares this panel's visible index with the
                                    // last index of the whole input list, so it is true only when
                                    // the two are equal.
                                    GridCarouselSectionUiModel(
                                        id = it.id,
                                        title = it.title,
                                        items = it.contents.mapIndexed { index, content ->
                                            buildPanelItem(
                                                content = content,
                                                panelTitle = it.title,
                                                panelId = it.id,
                                                index = index,
                                                parentIndex = targetIndex
                                            )
                                        },
                                        isLoading = it.contents.isEmpty(),
                                        isLastSection = targetIndex == lastIndex
                                    )
                                }
                            }
                        }

                        // Splits the schedule: items without a start time are dropped, the rest
                        // are ordered by AscendingTimeComparator, and future ones are set aside.
                        // Of the remainder, the last becomes the live item and the others form the
                        // past list. For example, with items ordered A, B, C where only C is in
                        // the future, the live item is B, past is [A] and future is [C].
                        ContentPanelModel.PanelType.LINEAR -> {
                            // keeps only contents that have a start time
                            val sorted = it.contents
                                .filter { it.startTimestamp != null }
                                .sortedWith(AscendingTimeComparator())
                            // removes futures from past list
                            val content = sorted
                                .filterNot { it.isScheduledInFuture() }
                            // minus removes the first element equal to the live item. On an empty
                            // list lastOrNull is null and orEmpty gives an empty past list, which
                            // is then re-sorted with DescendingTimeComparator.
                            val past = content
                                .lastOrNull()
                                ?.let { content.minus(it) }
                                .orEmpty()
                                .sortedWith(DescendingTimeComparator())
                            val future = sorted
                                .filter { it.isScheduledInFuture() }

                            // isLoading looks at the unfiltered contents, so a panel whose items
                            // all lack start times is not shown as loading and has empty tabs.
                            LinearCarouselSectionUiModel(
                                id = it.id,
                                selectedTabTag = "RECENT_TAB",
                                isLoading = it.contents.isEmpty(),
                                isTabHeaderPinnedToTop = false,
                                pollInterval = it.pollInterval,
                                recentTab = LinearCarouselSectionUiModel.RecentTab(
                                    title = it.title,
                                    liveContentTitle = it.liveContentTitle,
                                    mostRecentItem = when {
                                        // Positions come from the unfiltered contents via indexOf,
                                        // so X is the item's place in the panel's original order,
                                        // not in the sorted lists.
                                        content.lastOrNull() != null -> {
                                            toCardDefaults(
                                                item = content.last(),
                                                title = it.liveContentTitle,
                                                panelId = it.id,
                                                panelTitle = "channel-epg-carousel:${it.liveContentTitle}",
                                                positionX = it.contents.indexOf(
                                                    content.last()
                                                ),
                                                positionY = targetIndex,
                                                isLive = true
                                            )
                                        }

                                        else -> null
                                    },
                                    futureContentTitle = it.futureContentTitle,
                                    futureItems = future
                                        .mapIndexed { index, content ->
                                            toCard(
                                                item = content,
                                                title = it.futureContentTitle,
                                                panelId = it.id,
                                                panelTitle = "channel-epg-carousel:${it.futureContentTitle}",
                                                positionX = it.contents.indexOf(content),
                                                positionY = targetIndex,
                                                isLive = false,
                                                count = index
                                            )
                                        }
                                ),
                                pastTab = LinearCarouselSectionUiModel.PastTab(
                                    title = it.pastTitle,
                                    pastContentTitle = it.pastContentTitle,
                                    pastItems = past
                                        .map { content ->
                                            toCardDefaults(
                                                item = content,
                                                panelId = it.id,
                                                panelTitle = "channel-epg-carousel:${it.pastContentTitle}",
                                                positionX = it.contents.indexOf(content),
                                                positionY = targetIndex,
                                                isLive = false
                                            )
                                        }
                                )
                            )
                        }

                        // Hero panels are mapped by toPage with their visible index and the page
                        // type.
                        ContentPanelModel.PanelType.HERO -> {
                            it.toPage(
                                panelIndex = targetIndex,
                                pageType = pageType
                            )
                        }

                        else -> null
                    }
                }

                // The pending synopsis comes first so it keeps its place before the panel that
                // ended its run; either value may be null and is then dropped.
                listOfNotNull(tabs, item)
            }
        }
    }
        .filterNotNull()
        .flatten()
}

/**
 * Returns a copy of the sections with the destination highlighted by title. Nav menu items are
 * marked selected only if their title equals the destination's, and section types other than nav
 * menus and tags pass through unchanged.
 */
fun List<CarouselSection>.markSelectedDestination(
    destination: ContentNavigationDestination
): ArrayList<CarouselSection> {
    return map { panel ->
        when (panel) {
            is NavMenuCarouselSectionUiModel -> {
                panel.copy(
                    items = panel.items.map { item ->
                        item.copy(isSelected = item.title == destination.title)
                    }
                )
            }

            is TagsCarouselSectionUiModel -> {
                when {
                    // Tags change only when some tab matches, so a destination absent from the
                    // tags keeps the current active tab instead of deactivating all of them.
                    panel.tabs.any { it.title == destination.title } -> {
                        panel.copy(
                            tabs = panel.tabs.map { tab ->
                                tab.copy(
                                    isActive = tab.title == destination.title
                                )
                            }
                        )
                    }

                    else -> panel
                }
            }

            else -> panel
        }
    } as ArrayList<CarouselSection>
}
