/*
 * Turns a content panel into a hero carousel section by mapping each content to a tile whose
 * buttons carry click events with analytics tracking. For every content, the button list is
 * trimmed, and each button is given a hero button type and a click event. Coming-soon buttons get
 * an empty event, watchlist buttons a watchlist toggle, and the rest a navigation click, tracked
 * with video data when the content is playable. The tile takes its title size from a separate enum
 * mapping.
 */
package app.panel

import analytics.youbora.ContentClickEvent
import analytics.youbora.TrackingData.HeroContentTrackingData
import analytics.youbora.TrackingData.HeroVideoTrackingData
import app.carousel.HeroCarouselSection
import app.carousel.DataState as LoadState
import app.carousel5.CarouselEmptyEvent
import app.carousel5.WatchlistClickEvent
import app.content3.ContentPanelModel
import app.content3.toModel
import app.ui.content.PageType
import app.ui.content.ScreenSize

/**
 * The content's index in contents becomes the tracking scroll X position and panelIndex the scroll
 * Y position. Because the two button groups are joined with union, the result is a set in
 * encounter order, so buttons that are equal to one another appear only once.
 */
fun ContentPanelModel.toPage(panelIndex: Int, pageType: PageType): HeroCarouselSection {
    // Autoscroll runs only for HERO panels that enable it. The section reports LOADING while the
    // panel is empty or flagged for refresh, and LOADED otherwise. The logo is always hidden.
    return HeroCarouselSection(
        id = id,
        items = contents.mapIndexed { index, content ->
            // Up to two regular buttons followed by at most one watchlist button.
            val buttons = content.buttons
                .filter { it.type != ContentPanelModel.Button.ButtonType.WATCHLIST }
                .take(2)
                .union(content.buttons.filter { it.type == ContentPanelModel.Button.ButtonType.WATCHLIST }.take(1))
                .map { button ->
                    val contentType = content.dataType.toSlug()
                    // Computed per button from its own destination and written into both
                    // destination slots of the video tracking.
                    val destinationType = content.destinationKey(button.navDestination)
                    // The title tag label joins the non-blank headline tag and headline with a
                    // dash. For example, "Live" and "Final" give "Live-Final", a lone "Final"
                    // gives "Final", and two blanks give "not-set". Content type and linear
                    // provider are each passed twice.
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
                        content.resumeState.resumeLabel(),
                        destinationType,
                        content.linearProvider
                    )
                    // Holds the same values as the video tracking but by name, with the last three
                    // positional values null. It serves clicks on non-playable content and is the
                    // base copied into the watchlist tracking.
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
                        scrollXPosition = index,
                        scrollYPosition = panelIndex,
                        null,
                        null,
                        null
                    )
                    HeroCarouselSection.Button(
                        text = button.text,
                        type = when (button.type) {
                            // Each known type maps to the hero type of the same name; any other
                            // type falls to UNKNOWN.
                            ContentPanelModel.Button.ButtonType.MAIN -> HeroCarouselSection.Button.ButtonType.MAIN
                            ContentPanelModel.Button.ButtonType.START -> HeroCarouselSection.Button.ButtonType.START
                            ContentPanelModel.Button.ButtonType.RESUME -> HeroCarouselSection.Button.ButtonType.RESUME
                            ContentPanelModel.Button.ButtonType.COMING_SOON -> HeroCarouselSection.Button.ButtonType.COMING_SOON
                            ContentPanelModel.Button.ButtonType.LIVE -> HeroCarouselSection.Button.ButtonType.LIVE
                            ContentPanelModel.Button.ButtonType.WATCHLIST -> HeroCarouselSection.Button.ButtonType.WATCHLIST
                            else -> HeroCarouselSection.Button.ButtonType.UNKNOWN
                        },
                        clickEvent = when (button.type) {
                            // Coming-soon buttons get CarouselEmptyEvent, so they carry no
                            // destination or tracking.
                            ContentPanelModel.Button.ButtonType.COMING_SOON -> CarouselEmptyEvent
                            // The call-to-action label names what the click does: an active button
                            // reports remove-from-watchlist and an inactive one add-to-watchlist.
                            // The three trailing positional values are empty strings when
                            // removing, and hold the click-through title, content type and
                            // category id when adding.
                            ContentPanelModel.Button.ButtonType.WATCHLIST -> WatchlistClickEvent(
                                sourceId = content.id,
                                watchlistUrl = content.watchlistUrl,
                                active = button.isActive,
                                trackingData = HeroContentTrackingData(
                                    tileLabel = contentTrackingData.tileLabel,
                                    tileType = contentTrackingData.tileType,
                                    ctaLabel = if (button.isActive) "remove-from-watchlist" else "add-to-watchlist",
                                    content = contentTrackingData.content,
                                    contentType = contentTrackingData.contentType,
                                    provider = contentTrackingData.provider,
                                    titleTagLabel = contentTrackingData.titleTagLabel,
                                    categoryId = contentTrackingData.categoryId,
                                    scrollXPosition = contentTrackingData.scrollXPosition,
                                    scrollYPosition = contentTrackingData.scrollYPosition,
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
            // The quality tokens are stripped from infoText in an order that removes UHD and FHD
            // before HD; with HD first, "UHD" would leave a stray "U". Search pages blank the
            // synopsis. Buttons are built for every panel but shown only for HERO panels.
            HeroCarouselSection.Tile(
                id = content.id,
                titleText = content.title,
                titleTextSize = content.titleSize.toCardSize(),
                headline = content.headline,
                headlineTag = content.headlineTag,
                linearProviderLogoUrl = content.linearProviderLogoUrl,
                infoText = content.infoText.replace("SD", "").replace("UHD", "").replace("FHD", "").replace("HD", ""),
                qualityBadgeUrl = content.qualityBadgeUrl,
                shouldDisplayUpsell = content.shouldDisplayUpsell,
                parentPageType = pageType,
                mainColor = content.mainColor,
                gradientColor = content.gradientColor,
                showHeadlineIcon = content.showHeadlineIcon,
                titleLines = content.lines.map { it.toModel() },
                statusText = content.editorial,
                synopsisText = if (pageType == PageType.SEARCH) "" else content.synopsis,
                synopsisMaxLines = content.synopsisMaxLines,
                tagsText = content.tags,
                tagLine = content.tagLine,
                castCrew = content.castCrew,
                portraitImageUrl = content.images.heroPortrait,
                landscapeImageUrl = content.images.hero,
                showButtons = type == ContentPanelModel.PanelType.HERO,
                buttons = buttons,
                resumeText = content.resumeText,
                resumePercentage = content.resumePercentage
            )
        },
        isLogoVisible = false,
        parentPageType = pageType,
        autoscrollInterval = autoscrollInterval,
        autoscrollEnabled = type == ContentPanelModel.PanelType.HERO && autoscrollEnabled,
        dataState = if (contents.isEmpty() || shouldRefreshData) LoadState.LOADING else LoadState.LOADED
    )
}

/**
 * SMALL, MEDIUM and LARGE map to the screen size of the same name; any other title size becomes
 * UNKNOWN.
 */
fun ContentPanelModel.TitleSize.toCardSize(): ScreenSize {
    return when (this) {
        ContentPanelModel.TitleSize.SMALL -> ScreenSize.SMALL
        ContentPanelModel.TitleSize.MEDIUM -> ScreenSize.MEDIUM
        ContentPanelModel.TitleSize.LARGE -> ScreenSize.LARGE
        else -> ScreenSize.UNKNOWN
    }
}
