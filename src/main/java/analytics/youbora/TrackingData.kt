/*
 * Defines the click-tracking payloads as a closed set of immutable data classes, each usable
 * wherever a ClickTarget is expected. Hero and standard tiles each have a content variant and a
 * video variant, and the video variants add progress, name and group strings.
 */
package analytics.youbora

import app.carousel5.ClickTarget

/**
 * Being sealed, a when over TrackingData can list the four subclasses exhaustively without an else
 * branch.
 */
sealed class TrackingData : ClickTarget {
    /**
     * Unlike the other variants, scroll positions here are non-null, and only the three watchlist
     * fields may be null.
     */
    data class HeroContentTrackingData(
        val tileLabel: String,
        val tileType: String,
        val ctaLabel: String,
        val content: String,
        val contentType: String,
        val provider: String,
        val titleTagLabel: String,
        val categoryId: String,
        val scrollXPosition: Int,
        val scrollYPosition: Int,
        val watchlistContent: String?,
        val watchlistContentType: String?,
        val watchlistCategoryId: String?
    ) : TrackingData()

    /**
     * Carries the hero content fields minus the watchlist ones, plus three video strings; scroll
     * positions are nullable here.
     */
    data class HeroVideoTrackingData(
        val tileLabel: String,
        val tileType: String,
        val ctaLabel: String,
        val content: String,
        val contentType: String,
        val provider: String,
        val titleTagLabel: String,
        val categoryId: String,
        val scrollXPosition: Int?,
        val scrollYPosition: Int?,
        val videoProgress: String,
        val videoName: String,
        val videoGroup: String
    ) : TrackingData()

    /**
     * Has a single label field instead of content, contentType and categoryId, and callers that
     * omit ctaLabel get "tile-clicked".
     */
    data class StandardContentTrackingData(
        val label: String,
        val tileLabel: String,
        val tileType: String,
        val ctaLabel: String = "tile-clicked",
        val provider: String,
        val titleTagLabel: String,
        val scrollXPosition: Int?,
        val scrollYPosition: Int?
    ) : TrackingData()

    /**
     * Carries the standard content fields plus the three video strings, with the same
     * "tile-clicked" default for ctaLabel.
     */
    data class StandardVideoTrackingData(
        val label: String,
        val tileLabel: String,
        val tileType: String,
        val ctaLabel: String = "tile-clicked",
        val provider: String,
        val titleTagLabel: String,
        val scrollXPosition: Int?,
        val scrollYPosition: Int?,
        val videoProgress: String,
        val videoName: String,
        val videoGroup: String
    ) : TrackingData()
}
