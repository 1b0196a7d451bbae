package app.panel

import analytics.youbora.ContentClickEvent
import app.carousel.CarouselShowTileUiModel
import app.content3.ContentPanelModel
import java.time.LocalDateTime

fun ContentPanelModel.Content.isScheduledInFuture(): Boolean {
    // A missing start time counts as not in the future. The check reads the current time in the
    // system default zone.
    return startTimestamp?.isAfter(LocalDateTime.now()) ?: false
}

fun ContentPanelModel.Content.toCard(
    header: String = "",
    panelId: String,
    label: String,
    gridIndex: Int,
    panelIndex: Int,
    isMostRecent: Boolean = false,
    gridId: Int = -1
): CarouselShowTileUiModel {
    // The fifth argument is true for the most recent item or the first grid, and the default
    // gridId of -1 makes it false. Playable content is tracked with navigation params, and other
    // content with plain panel params.
    return CarouselShowTileUiModel(
        id,
        panelId,
        isMostRecent,
        header,
        isMostRecent || gridId == 0,
        title,
        infoText.replace("SD", "").replace("UHD", "").replace("FHD", "").replace("HD", ""),
        synopsis,
        images.tile,
        images.badge,
        resumeText,
        resumePercentage,
        qualityBadgeUrl,
        ContentClickEvent(
            navDestination = navDestination,
            contentTrackingData = if (isPlayable)
                buildNavPanelParams(this, label, gridIndex, panelIndex, navDestination)
            else
                buildPlainPanelParams(gridIndex, panelIndex, this, label)
        )
    )
}

/**
 * The item-first form of [toCard] that page mapping calls: title is the header, panelTitle the
 * tracking label, positionX/positionY the grid and panel positions, isLive the most recent flag and
 * count the grid id.
 */
@JvmName("toCardForItem")
internal fun toCard(
    item: ContentPanelModel.Content,
    title: String = "",
    panelId: String,
    panelTitle: String,
    positionX: Int,
    positionY: Int,
    isLive: Boolean = false,
    count: Int = -1
): CarouselShowTileUiModel =
    item.toCard(title, panelId, panelTitle, positionX, positionY, isLive, count)

/**
 * [toCard] with the grid id left at its default.
 */
internal fun toCardDefaults(
    item: ContentPanelModel.Content,
    title: String = "",
    panelId: String,
    panelTitle: String,
    positionX: Int,
    positionY: Int,
    isLive: Boolean = false
): CarouselShowTileUiModel =
    toCard(item, title, panelId, panelTitle, positionX, positionY, isLive)
