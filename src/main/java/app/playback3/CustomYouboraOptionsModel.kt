/*
 * Holds optional playback and device details as an immutable data class, so equality, copy and
 * toString come from the fields. Every field defaults to null except duration, which defaults to
 * 0, so callers may set any subset by name.
 */
package app.playback3

data class CustomYouboraOptionsModel(
    val title: kotlin.String? = null,
    val id: kotlin.String? = null,
    val mediaUrl: kotlin.String? = null,
    val isLive: kotlin.Boolean? = null,
    val isStreaming: kotlin.Boolean? = null,
    val assetType: kotlin.String? = null,
    val mediaFormat: kotlin.String? = null,
    val show: kotlin.String? = null,
    val season: kotlin.String? = null,
    val episodeTitle: kotlin.String? = null,
    val channel: kotlin.String? = null,
    val genre: kotlin.String? = null,
    val playbackType: kotlin.String? = null,
    val isDrm: kotlin.Boolean? = null,
    val cdn: kotlin.String? = null,
    val videoInitiator: kotlin.String? = null,
    val duration: kotlin.Int = 0,
    val platformName: kotlin.String? = null,
    val deviceBrand: kotlin.String? = null,
    val deviceModel: kotlin.String? = null
)
