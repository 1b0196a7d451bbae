/*
 * Holds one content panel and the items it shows as a tree of nested data classes and enums. A
 * ContentPanelModel owns a list of Content entries, and each Content bundles its Lines, ImageUrls,
 * Buttons and Classifications, so the panel can be built, copied and compared as one value. Every
 * enum here has an UNKNOWN member. Only a few properties are nullable, and every other one,
 * including each String, must be given a value.
 */
package app.content3

import java.time.LocalDateTime
import org.json.JSONObject

/**
 * Every property is a val in the primary constructor, so the generated equals, hashCode and copy
 * cover all of them, including the nested contents list and analyticsScreenData.
 */
data class ContentPanelModel(
    val id: String,
    val title: String,
    val contents: List<Content>,
    val link: String,
    val personalised: Boolean,
    val shouldRefreshData: Boolean,
    val type: PanelType,
    val autoscrollInterval: Int,
    val autoscrollEnabled: Boolean,
    val pollInterval: Int,
    val pastTitle: String,
    val pastContentTitle: String,
    val liveContentTitle: String,
    val futureContentTitle: String,
    val query: String,
    val resultCount: Int,
    val upNextCountdown: Int,
    val analyticsScreenData: JSONObject?,
    val overlayImage: String,
) {
    /**
     * Playback kind stored per item in Content.playbackType.
     */
    enum class PlaybackType {
        LIVE,
        VOD,
        UNKNOWN,
    }

    /**
     * Stored in Content.resumeState next to resumeText, resumePercentage and
     * resumePositionInSeconds. Nothing in this model ties the enum to those numbers, so callers
     * must keep them consistent.
     */
    enum class ResumeState {
        RESUME,
        COMPLETED,
        EMPTY,
        UNKNOWN,
    }

    /**
     * One enum serves both Content.titleSize and each Line's size.
     */
    enum class TitleSize {
        SMALL,
        MEDIUM,
        LARGE,
        UNKNOWN,
    }

    enum class ClassificationType {
        RATING,
        WARNING,
        UNKNOWN
    }

    /**
     * Pairs a ClassificationType with its free-text value. A Content holds any number of these,
     * including none.
     */
    data class Classification(
        val type: ClassificationType,
        val value: String,
    )

    /**
     * Item kind held in Content.dataType. It is a separate field from playbackType, so a value
     * here does not fix the PlaybackType.
     */
    enum class DataType {
        LIVE_LINEAR,
        TV_MOVIE,
        FEATURE_FILM,
        SHORT_FILM,
        TV_SHOW,
        TV_SEASON,
        CLIPS,
        TV_EPISODE,
        TV_SPECIAL,
        LIVE_TV_EPISODE,
        LIVE_TV_SPECIAL,
        EDUCATIONAL,
        CLIP_GENERAL_NEWS,
        CLIP_INTERVIEW,
        CLIP_PRESS_CONFERENCE,
        CLIP_HIGHLIGHTS,
        CLIP_SEGMENT,
        TRAILER,
        EXTRAS,
        DOCUMENTARY,
        LIVE_TV_MOVIE,
        UNKNOWN,
    }

    /**
     * Layout kind held once per ContentPanelModel and shared by all of its contents.
     */
    enum class PanelType {
        HERO,
        HERO_NEXT,
        STANDARD,
        STANDARD_GRID,
        STANDARD_TABBED,
        GENRE,
        GENRE_STICKY,
        NAV_MENU,
        NAV_MENU_STICKY,
        SYNOPSIS,
        SYNOPSIS_TABBED,
        TAGS,
        LINEAR,
        BARREL_MENU,
        CAROUSEL_STICKY_OVERLAY,
        UNKNOWN
    }

    /**
     * One text row of a Content item. Each row carries its own size, so rows within one item can
     * differ.
     */
    data class Line(
        val text: String,
        val size: TitleSize
    )

    /**
     * Image addresses for one Content item. Every field is a non-null String.
     */
    data class ImageUrls(
        val hero: String,
        val tile: String,
        val heroPortrait: String,
        val tilePortrait: String,
        val menuItem: String,
        val menuItemSelected: String,
        val badge: String,
        val badgePortrait: String,
    )

    /**
     * Each button has its own isActive flag and navDestination. Its navDestination is a separate
     * field from the owning Content's navDestination.
     */
    data class Button(
        val text: String,
        val type: ButtonType,
        val isActive: Boolean,
        val navDestination: Destination,
    ) {
        enum class ButtonType {
            MAIN,
            LIVE,
            START,
            RESUME,
            WATCHLIST,
            COMING_SOON,
            UNKNOWN
        }
    }

    /**
     * The nullable fields are startTimestamp, nextUrl, recommendationStatus and
     * recommendationContext. startTimestamp is a LocalDateTime, so it carries no zone or offset.
     */
    data class Content(
        val id: String,
        val title: String,
        val titleSize: TitleSize,
        val subtitle: String,
        val headline: String,
        val headlineTag: String,
        val showHeadlineIcon: Boolean,
        val lines: List<Line>,
        val images: ImageUrls,
        val resumeText: String,
        val resumePercentage: Int,
        val resumePositionInSeconds: Long,
        val isStreaming: Boolean,
        val linearProvider: String,
        val linearProviderLogoUrl: String,
        val editorial: String,
        val synopsis: String,
        val synopsisMaxLines: Int,
        val infoText: String,
        val qualityBadgeUrl: String,
        val resolution: String,
        val shouldDisplayUpsell: Boolean,
        val tags: String,
        val castCrew: List<Pair<String, String>>,
        val buttons: List<Button>,
        val startTimestamp: LocalDateTime?,
        val watchlistUrl: String,
        val mainColor: String,
        val gradientColor: String,
        val dataType: DataType,
        val playbackType: PlaybackType,
        val navDestination: Destination,
        val bifSdUrl: String,
        val bifHdUrl: String,
        val classifications: List<Classification>,
        val hasCaptions: Boolean,
        val relatedItemsUrl: String,
        val hudUrl: String,
        val nextUrl: String?,
        val episodeTitle: String,
        val season: String,
        val genre: String,
        val show: String,
        val categoryId: String,
        val clickThroughTitle: String,
        val resumeState: ResumeState,
        val overlay: String,
        val tagTitle: String,
        val tagLine: String,
        val isTagActive: Boolean,
        val isPlayable: Boolean,
        val recommendationStatus: String?,
        val recommendationContext: String?,
    )
}
