package app.panel

import analytics.youbora.ContentClickEvent
import analytics.youbora.HeroContentTrackingData
import analytics.youbora.HeroVideoTrackingData
import app.carousel.HeroCarouselSection
import app.carousel.LoadState
import app.carousel5.CarouselEmptyEvent
import app.carousel5.WatchlistClickEvent
import app.content3.ContentPanelModel
import model.toModel
import app.ui.content.PageType
import app.ui.content.ScreenSize

fun ContentPanelModel.toPage(panelIndex: Int, pageType: PageType): HeroCarouselSection {
    // The section stays LOADING while it has no contents or is flagged for refresh. Auto-scroll
    // runs only for HERO panels.
    return HeroCarouselSection(
        id = id,
        tiles = contents.mapIndexed { index, content ->
            // Up to two regular buttons followed by at most one watchlist button.
            val buttons = content.buttons
                .filter { it.type != ContentPanelModel.Button.ButtonType.WATCHLIST }
                .take(2)
                .union(content.buttons.filter { it.type == ContentPanelModel.Button.ButtonType.WATCHLIST }.take(1))
                .map { button ->
                    val contentType = content.dataType.toSlug()
                    // Both tracking objects are built for every button, and the button type picks
                    // which one is used. The title tag joins headlineTag and headline with "-"
                    // after dropping blank parts, so "NEW" plus a blank headline gives "NEW", and
                    // two blanks give "not-set". The union above yields a set, so equal buttons
                    // appear only once.
                    val destinationType = content.toDestinationType(button.navDestination)
                    val videoTracking = HeroVideoTrackingData(
                        destinationType,
                        contentType,
                        button.text,
                        content.clickThroughTitle,
                        contentType,
                        content.linearProvider,
                        listOf(
                            content.headlineTag,
                            content.headline
                        ).filter { it.isNotBlank() }.joinToString(separator = "-").ifEmpty { "not-set" },
                        content.categoryId,
                        index,
                        panelIndex,
                        content.resumeState.toClickResumeStatus(),
                        destinationType,
                        content.linearProvider
                    )
                    // The three trailing positional arguments are left null here. Only the
                    // watchlist copy below fills them.
                    val contentTrackingData = HeroContentTrackingData(
                        tileLabel = content.clickThroughTitle,
                        tileType = contentType,
                        ctaLabel = button.text,
                        content = content.clickThroughTitle,
                        contentType = contentType,
                        provider = content.linearProvider,
                        titleTagLabel = listOf(
                            content.headlineTag,
                            content.headline
                        ).filter { it.isNotBlank() }.joinToString(separator = "-").ifEmpty { "not-set" },
                        categoryId = content.categoryId,
                        horizontalIndex = index,
                        verticalIndex = panelIndex,
                        null,
                        null,
                        null
                    )
                    // A type not listed below becomes UNKNOWN rather than failing the mapping.
                    HeroCarouselSection.Button(
                        text = button.text,
                        buttonType = when (button.type) {
                            ContentPanelModel.Button.ButtonType.MAIN -> HeroCarouselSection.Button.ButtonType.MAIN
                            ContentPanelModel.Button.ButtonType.START -> HeroCarouselSection.Button.ButtonType.START
                            ContentPanelModel.Button.ButtonType.RESUME -> HeroCarouselSection.Button.ButtonType.RESUME
                            ContentPanelModel.Button.ButtonType.COMING_SOON -> HeroCarouselSection.Button.ButtonType.COMING_SOON
                            ContentPanelModel.Button.ButtonType.LIVE -> HeroCarouselSection.Button.ButtonType.LIVE
                            ContentPanelModel.Button.ButtonType.WATCHLIST -> HeroCarouselSection.Button.ButtonType.WATCHLIST
                            else -> HeroCarouselSection.Button.ButtonType.UNKNOWN
                        },
                        event = when (button.type) {
                            // Coming-soon buttons get an event that carries no destination.
                            ContentPanelModel.Button.ButtonType.COMING_SOON -> CarouselEmptyEvent
                            // The label reflects the action the click performs: remove when
                            // already watchlisted, add otherwise. When removing, the three
                            // trailing fields are empty strings.
                            ContentPanelModel.Button.ButtonType.WATCHLIST -> WatchlistClickEvent(
                                id = content.id,
                                url = content.watchlistUrl,
                                isWatchlisted = button.isActive,
                                contentTrackingData = HeroContentTrackingData(
                                    tileLabel = contentTrackingData.tileLabel,
                                    tileType = contentTrackingData.tileType,
                                    ctaLabel = if (button.isActive) "remove-from-watchlist" else "add-to-watchlist",
                                    content = contentTrackingData.content,
                                    contentType = contentTrackingData.contentType,
                                    provider = contentTrackingData.provider,
                                    titleTagLabel = contentTrackingData.titleTagLabel,
                                    categoryId = contentTrackingData.categoryId,
                                    horizontalIndex = contentTrackingData.horizontalIndex,
                                    verticalIndex = contentTrackingData.verticalIndex,
                                    if (button.isActive) "" else content.clickThroughTitle,
                                    if (button.isActive) "" else contentType,
                                    if (button.isActive) "" else content.categoryId
                                )
                            )
                            else -> ContentClickEvent(
                                navDestination = button.navDestination,
                                contentTrackingData = if (content.isPlayable) videoTracking else contentTrackingData
                            )
                        }
                    )
                }
            // Quality markers are stripped longest first. If "HD" went first, "UHD" would leave a
            // stray "U" and "FHD" an "F". For example "2h UHD" becomes "2h " with the space kept.
            // Search pages drop the synopsis.
            HeroCarouselSection.Tile(
                id = content.id,
                title = content.title,
                titleSize = content.titleSize.toCardSize(),
                topLine = content.headline,
                topLineTag = content.headlineTag,
                bottomLeftTag = content.linearProviderLogoUrl,
                bottomCenterTag = content.infoText.replace("SD", "").replace("UHD", "").replace("FHD", "").replace("HD", ""),
                bottomRightTag = content.qualityBadgeUrl,
                shouldDisplayUpsellTag = content.shouldDisplayUpsell,
                pageType = pageType,
                mainColor = content.mainColor,
                gradientColor = content.gradientColor,
                showHeadlineIcon = content.showHeadlineIcon,
                categories = content.lines.map { it.toModel() },
                editorial = content.editorial,
                description = if (pageType == PageType.SEARCH) "" else content.synopsis,
                descriptionMaxLines = content.synopsisMaxLines,
                horizontalMetadata = content.tags,
                verticalMetadata = content.tagLine,
                contributors = content.castCrew,
                logo = content.images.heroPortrait,
                backgroundImage = content.images.hero,
                isLiveEvent = type == ContentPanelModel.PanelType.HERO,
                buttons = buttons,
                completedProgress = content.resumeText,
                watchProgress = content.resumePercentage
            )
        },
        autoScrolling = false,
        pageType = pageType,
        autoscrollInterval = autoscrollInterval,
        autoscrollEnabled = type == ContentPanelModel.PanelType.HERO && autoscrollEnabled,
        state = if (contents.isEmpty() || shouldRefreshData) LoadState.LOADING else LoadState.LOADED
    )
}

/**
 * Any size without a case here maps to UNKNOWN.
 */
fun ContentPanelModel.TitleSize.toCardSize(): ScreenSize {
    return when (this) {
        ContentPanelModel.TitleSize.SMALL -> ScreenSize.SMALL
        ContentPanelModel.TitleSize.MEDIUM -> ScreenSize.MEDIUM
        ContentPanelModel.TitleSize.LARGE -> ScreenSize.LARGE
        else -> ScreenSize.UNKNOWN
    }
}
