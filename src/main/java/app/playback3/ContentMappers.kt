/*
 * Converts panel content and API models into playback models. toPlayerModel builds a CurrentVideo
 * from one ContentPanelModel.Content, choosing a start position from the origin string and filling
 * metadata through VideoMetadataWrapper. toUpNextModel finds the first synopsis panel in a
 * ContentApiModel, passes its first item to toPlayerModel with origin "start", and pairs the
 * result with a URL from selectUrl. toMarkerModel converts marker seconds to milliseconds, and the
 * two offset extensions read clickthrough values from the first content item, returning -1 when
 * none exists. None of the functions keeps state of its own.
 */
package app.playback3

import app.browse.model.BifModel
import app.browse.model.CurrentVideo
import app.browse.model.ItemBadges
import app.browse.model.MarkerModel
import app.browse.model.NextVideoModel
import app.browse.model.PlayerEvent
import app.content3.ContentPanelModel
import app.contentpanel.toContentPanelModel
import app.device.DeviceInfo
import app.navigation.ContentNavigationDestination
import app.navigation.VideoNavigationDestination
import au.com.velsarex.network.model.ContentApiModel
import au.com.velsarex.network.model.ContentPanelApiModel
import au.com.velsarex.network.model.Marker
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import media.PlayerEventRequestProvider

/**
 * Both start positions are required: they pick the start position below and are also stored on
 * FlashVideoId. A value of -1 in otherStartAtPositionInSecs means there is no explicit start.
 */
fun toPlayerModel(
    contentPanelContent: ContentPanelModel.Content,
    panelId: String = "",
    origin: String? = null,
    useOverlay: Boolean = false,
    heroStartAtPositionInSecs: Long,
    otherStartAtPositionInSecs: Long,
    device: DeviceInfo? = null,
    playbackEventResolver: PlayerEventRequestProvider? = null,
): CurrentVideo {
    val isLive = contentPanelContent.playbackType == ContentPanelModel.PlaybackType.LIVE
    // Linear needs both checks, so LIVE_LINEAR content whose playback type is not LIVE is treated
    // as non-linear, including in the null-origin branch.
    val isLinear = isLive && contentPanelContent.dataType == ContentPanelModel.DataType.LIVE_LINEAR
    // Origins match exactly. "resume" seeks to the resume point, so 90 seconds gives
    // Position(90000). "live" gives Completed, and "main" and "start" give Idle. Any other
    // non-null origin seeks to the hero position, so 45 gives Position(45000).
    val startPosition = when (origin) {
        "resume" -> PlayerEvent.Position(TimeUnit.SECONDS.toMillis(contentPanelContent.resumePositionInSeconds))
        "live" -> PlayerEvent.Completed
        "main" -> PlayerEvent.Idle
        "start" -> PlayerEvent.Idle
        // With no origin, a non-linear item seeks to otherStartAtPositionInSecs unless it is -1,
        // so 30 gives Position(30000). Linear items and -1 fall through to Completed, the same
        // value the "live" origin uses.
        null -> if (!isLinear && otherStartAtPositionInSecs != -1L) {
            PlayerEvent.Position(TimeUnit.SECONDS.toMillis(otherStartAtPositionInSecs))
        } else {
            PlayerEvent.Completed
        }
        else -> PlayerEvent.Position(TimeUnit.SECONDS.toMillis(heroStartAtPositionInSecs))
    }
    // CurrentVideo is built positionally, so the arguments must follow its constructor order. The
    // asset and play ids fall back to the content id when the destination is neither kind or its
    // id is null. Badges use the first RATING and WARNING classification, or empty text.
    // Playability defaults to true unless the destination is a VideoNavigationDestination. Quality
    // tags are stripped longest first; removing "HD" first would leave a stray "U" or "F".
    val currentVideo = CurrentVideo(
        FlashVideoId(
            when (val destination = contentPanelContent.navDestination) {
                is ContentNavigationDestination -> destination.assetId
                is VideoNavigationDestination -> destination.assetId
                else -> null
            } ?: contentPanelContent.id,
            when (val destination = contentPanelContent.navDestination) {
                is ContentNavigationDestination -> destination.playId
                is VideoNavigationDestination -> destination.playId
                else -> null
            } ?: contentPanelContent.id,
            contentPanelContent.relatedItemsUrl,
            contentPanelContent.hudUrl,
            contentPanelContent.nextUrl,
            contentPanelContent.playbackType,
            isLinear,
            origin,
            heroStartAtPositionInSecs,
            otherStartAtPositionInSecs,
        ),
        BifModel(contentPanelContent.bifSdUrl, contentPanelContent.bifHdUrl),
        ItemBadges(
            contentPanelContent.classifications.firstOrNull { it.type == ContentPanelModel.ClassificationType.RATING }?.value.orEmpty(),
            contentPanelContent.classifications.firstOrNull { it.type == ContentPanelModel.ClassificationType.WARNING }?.value.orEmpty(),
        ),
        isLive,
        isLinear,
        contentPanelContent.isStreaming,
        (contentPanelContent.navDestination as? VideoNavigationDestination)?.isPlayable ?: true,
        contentPanelContent.hasCaptions,
        startPosition,
        if (useOverlay) contentPanelContent.overlay else contentPanelContent.title,
        "",
        contentPanelContent.synopsis,
        contentPanelContent.synopsisMaxLines,
        contentPanelContent.infoText.replace("UHD", "").replace("FHD", "").replace("HD", ""),
        FlashTrayCategoryID(panelId, ""),
        FlashVideoChannelID(contentPanelContent.linearProvider),
        contentPanelContent.gradientColor,
        contentPanelContent.images.tile,
        null,
        contentPanelContent.images.badge,
        CurrentVideo.ContentBadge(
            title = contentPanelContent.resumeText,
            percentage = contentPanelContent.resumePercentage,
        ),
        FlashVideoMetadataModel(
            isLive = isLive,
            assetType = contentPanelContent.dataType.toString(),
            assetPublishDate = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.startTimestamp
                ?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).orEmpty(),
            show = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.show,
            season = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.season,
            episodeTitle = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.episodeTitle,
            genre = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.genre,
            playbackType = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.playbackType.toString(),
            platformName = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).deviceInfo?.playerPlatform.orEmpty(),
            isCastUpNextEnabled = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).featureFlags?.castUpNextEnabled ?: false,
            infoText = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.infoText,
            showHeadLineIcon = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.showHeadlineIcon,
            headLineText = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.headline,
            headLineTagText = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.headlineTag,
            linearProviderLogoUrl = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.linearProviderLogoUrl,
            title = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.title,
            titleLines = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.lines.map {
                // Each title line keeps its text and size. Like every metadata field here, it
                // reads from a freshly built VideoMetadataWrapper over the same content, device
                // and resolver.
                FlashVideoMetadataModel.Line(it.text, it.size)
            },
            titleTextSize = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.titleSize,
            subtitle = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.subtitle,
            infoSeparator = " | ",
            isFeatureFilm = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).assetDetails.dataType == ContentPanelModel.DataType.FEATURE_FILM,
            playerEventParams = VideoMetadataWrapper(
                contentPanelContent,
                device,
                playbackEventResolver = playbackEventResolver,
            ).playResultApiModel?.toApiModel(),
        ),
    )
    return currentVideo
}

/**
 * The next item reuses the current videoID's hero and other start positions, because toPlayerModel
 * requires both.
 */
fun toUpNextModel(
    response: ContentApiModel,
    isUhdEnabled: Boolean,
    uhdUrl: String,
    hdUrl: String,
    videoID: FlashVideoId,
): NextVideoModel {
    // Every panel is converted before filtering. The result is null when panels is null or when no
    // panel has type SYNOPSIS.
    val upNext =
        response.panels
            ?.map { it.toContentPanelModel() }
            ?.firstOrNull { it.type == ContentPanelModel.PanelType.SYNOPSIS }
    // A missing synopsis panel, missing contents or an empty content list all end in this
    // exception.
    val upNextPanelContent = upNext?.contents?.firstOrNull() ?: throw IllegalStateException("Content for up next is empty")
    // Origin "start" gives the up-next item an Idle start. Device and resolver are omitted, so
    // VideoMetadataWrapper receives null for both.
    return NextVideoModel(
        upNext?.upNextCountdown,
        toPlayerModel(
            upNextPanelContent,
            origin = "start",
            useOverlay = false,
            heroStartAtPositionInSecs = videoID.heroStartAtPositionInSecs,
            otherStartAtPositionInSecs = videoID.otherStartAtPositionInSecs,
        ),
        FlashUpNextMetadataModel(upNextPanelContent.linearProvider),
        selectUrl(upNextPanelContent, isUhdEnabled, uhdUrl, hdUrl),
    )
}

/**
 * A missing title becomes empty, and a missing start or end becomes 0. Seconds are converted to
 * milliseconds before narrowing to Int, so 75 gives 75000, and values past Int.MAX_VALUE
 * milliseconds wrap.
 */
fun toMarkerModel(marker: Marker) = MarkerModel(
    marker.title.orEmpty(),
    TimeUnit.SECONDS.toMillis(marker.startTime?.toLong() ?: 0L).toInt(),
    TimeUnit.SECONDS.toMillis(marker.endTime?.toLong() ?: 0L).toInt(),
)

/**
 * Checks run in order, and the UHD URL needs both the flag and "UHD" in infoText. Because "UHD"
 * contains "HD", UHD content with the flag off gets hdQualityUrl. Text without "HD" gives an empty
 * string.
 */
internal fun selectUrl(
    upNextPanelContent: ContentPanelModel.Content,
    isUhdEnabled: Boolean,
    uhdQualityUrl: String,
    hdQualityUrl: String,
) = when {
    isUhdEnabled && upNextPanelContent.infoText.contains("UHD") -> uhdQualityUrl
    upNextPanelContent.infoText.contains("HD") || upNextPanelContent.infoText.contains("FHD") -> hdQualityUrl
    else -> ""
}

/**
 * Starts from the first item's clickthrough resume value and lets defaultStartAt override it, so
 * resume 120 with defaultStartAt 0 returns 0. Returns -1 when neither value exists, and returns
 * values as read, with no unit conversion.
 */
fun ContentPanelApiModel.getStartOffsetMs(): Long {
    var startOffset: Long = contents?.firstOrNull()?.data?.clickthrough?.resume?.toLong() ?: -1L
    contents?.firstOrNull()?.data?.clickthrough?.defaultStartAt?.let {
        startOffset = it.toLong()
    }
    return startOffset
}

/**
 * Uses the same fallback as getStartOffsetMs, except that startAt overrides resume. Resume 120
 * with no startAt returns 120, and -1 is returned when neither exists.
 */
fun ContentPanelApiModel.getEndOffsetMs(): Long {
    var endOffset: Long = contents?.firstOrNull()?.data?.clickthrough?.resume?.toLong() ?: -1L
    contents?.firstOrNull()?.data?.clickthrough?.startAt?.let {
        endOffset = it.toLong()
    }
    return endOffset
}
