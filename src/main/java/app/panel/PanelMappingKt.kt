/*
 * Builds one standard carousel tile from a content item, attaching a click event whose tracking
 * payload depends on whether the item is playable.
 */
package app.panel

import analytics.youbora.ContentClickEvent
import app.carousel.StandardCarouselSectionUiModel
import app.content3.ContentPanelModel

/**
 * index is the tile's place in its panel and parentIndex the panel's visible row; they become the
 * X and Y scroll positions in tracking. The title fills both content descriptions.
 */
internal fun buildPanelItem(
    content: ContentPanelModel.Content,
    panelTitle: String,
    panelId: String,
    index: Int,
    parentIndex: Int
): StandardCarouselSectionUiModel.StandardCarouselTile = StandardCarouselSectionUiModel.StandardCarouselTile(
    id = content.id,
    panelId = panelId,
    metadataContentDesc = content.title,
    badgeContentDesc = content.title,
    portraitImageUrl = content.images.tilePortrait,
    landscapeImageUrl = content.images.tile,
    badgePortraitImageUrl = content.images.badgePortrait,
    badgeLandscapeImageUrl = content.images.badge,
    resumeText = content.resumeText,
    resumePercentage = content.resumePercentage,
    clickEvent = ContentClickEvent(
        navDestination = content.navDestination,
        contentTrackingData = when (content.isPlayable) {
            // Playable items carry video tracking keyed on their destination; all others get plain
            // content tracking.
            true -> buildNavPanelParams(
                content = content,
                panelTitle = panelTitle,
                scrollXPosition = index,
                scrollYPosition = parentIndex,
                navDestination = content.navDestination
            )

            else -> buildPlainPanelParams(
                scrollXPosition = index,
                scrollYPosition = parentIndex,
                content = content,
                panelTitle = panelTitle,
            )
        }
    ),
    overlay = content.overlay
)
