/*
 * Derives analytics tracking values for a content tile: data type slugs, a destination key, a
 * resume label, and the two tracking payloads that combine them.
 */
package app.panel

import analytics.youbora.TrackingData
import app.content3.ContentPanelModel
import app.content3.Destination
import app.navigation.VideoNavigationDestination

/**
 * Lowercases the type's text and swaps underscores for hyphens, so FOO_BAR becomes foo-bar.
 */
internal fun ContentPanelModel.DataType.toSlug(): String =
    toString().replace("_", "-").lowercase()

/**
 * Flash-nav video destinations use the click-through title with a FlashNav prefix. Otherwise a
 * non-blank show gives show:episode, so Show and Ep give Show:Ep, and a blank or null show falls
 * back to the click-through title.
 */
internal fun ContentPanelModel.Content.destinationKey(
    destination: Destination
): String = when {
    destination is VideoNavigationDestination && destination.isFlashNav ->
        "FlashNav:${this.clickThroughTitle}"

    else -> when {
        this.show.isNullOrBlank().not() -> "${this.show}:${this.episodeTitle}"
        else -> this.clickThroughTitle
    }
}

/**
 * Any state other than the three listed gives an empty label.
 */
internal fun ContentPanelModel.ResumeState.resumeLabel(): String = when (this) {
    ContentPanelModel.ResumeState.RESUME -> "continue"
    ContentPanelModel.ResumeState.COMPLETED -> "rewatch"
    ContentPanelModel.ResumeState.EMPTY -> "new-watch"
    else -> ""
}

/**
 * The destination key serves as both tile label and video name, and the linear provider as both
 * provider and video group. An empty badge is reported as not-set.
 */
internal fun buildNavPanelParams(
    content: ContentPanelModel.Content,
    panelTitle: String,
    scrollXPosition: Int,
    scrollYPosition: Int,
    navDestination: Destination
): TrackingData.StandardVideoTrackingData = TrackingData.StandardVideoTrackingData(
    label = panelTitle,
    tileLabel = content.destinationKey(
        destination = navDestination
    ),
    tileType = content.dataType.toSlug(),
    provider = content.linearProvider,
    titleTagLabel = content.images.badge.ifEmpty { "not-set" },
    scrollXPosition = scrollXPosition,
    scrollYPosition = scrollYPosition,
    videoProgress = content.resumeState.resumeLabel(),
    videoName = content.destinationKey(
        destination = navDestination,
    ),
    videoGroup = content.linearProvider
)

/**
 * Carries the same shared fields without the video ones, using the raw click-through title as tile
 * label.
 */
internal fun buildPlainPanelParams(
    scrollXPosition: Int,
    scrollYPosition: Int,
    content: ContentPanelModel.Content,
    panelTitle: String
): TrackingData.StandardContentTrackingData = TrackingData.StandardContentTrackingData(
    label = panelTitle,
    tileLabel = content.clickThroughTitle,
    tileType = content.dataType.toSlug(),
    provider = content.linearProvider,
    titleTagLabel = content.images.badge.ifEmpty { "not-set" },
    scrollXPosition = scrollXPosition,
    scrollYPosition = scrollYPosition
)
