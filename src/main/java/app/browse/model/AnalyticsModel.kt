/*
 * Models each analytics event the player can report as one case of a sealed class, so a when over
 * it can cover every case without an else branch. Events that carry nothing are singleton objects,
 * compared by identity. Those with a payload are data classes, equal whenever their fields are
 * equal.
 */
package app.browse.model

/**
 * The player's analytics events, handed to an analytics callback (app.controllers.Callback2).
 */
sealed class AnalyticsModel {

    /**
     * Carries the playing item's model together with its duration.
     */
    data class PlaybackStarted(val model: PlaybackModel, val duration: Long) : AnalyticsModel()

    object PlaybackRestarted : AnalyticsModel()

    object BufferingStarted : AnalyticsModel()

    object BufferingEnded : AnalyticsModel()

    object SeekStart : AnalyticsModel()

    object SeekStartEvent : AnalyticsModel()

    object SkipForward : AnalyticsModel()

    object Rewind : AnalyticsModel()

    /**
     * QualityChanged and CaptionSelectionEntry carry the chosen setting as strings; as data
     * classes, two events with the same strings compare equal.
     */
    data class QualityChanged(val quality: String) : AnalyticsModel()

    data class CaptionSelectionEntry(val option: String, val label: String) : AnalyticsModel()

    object FullscreenOn : AnalyticsModel()

    object FullscreenOff : AnalyticsModel()

    object PopoutPlayer : AnalyticsModel()

    object Maximise : AnalyticsModel()

    object Minimise : AnalyticsModel()

    object Event : AnalyticsModel()

    object StillWatching : AnalyticsModel()

    object StillWatchingDismissed : AnalyticsModel()

    object StillThere : AnalyticsModel()

    object StillThereClick : AnalyticsModel()

    /**
     * UpNextSelected, NextVideoSelected and UpNextTimer carry the NextVideoModel involved, while
     * the up-next dismiss and hidden events carry none.
     */
    data class UpNextSelected(val nextVideo: NextVideoModel) : AnalyticsModel()

    data class NextVideoSelected(val nextVideo: NextVideoModel) : AnalyticsModel()

    object UpNextDismissed : AnalyticsModel()

    object UpNextDismiss : AnalyticsModel()

    object UpNextHidden : AnalyticsModel()

    data class UpNextTimer(val upNextVideo: NextVideoModel) : AnalyticsModel()

    /** The cast button's screen location, the content type and the sender id. */
    data class CastingModel(val castingOption: Triple<String, String, String>?) : AnalyticsModel()

    data class MiveVanOpened(val bias: String) : AnalyticsModel()

    data class Reveal(val mode: String) : AnalyticsModel()

    data class AlveVioSelected(val code: String) : AnalyticsModel()

    data class DataAllVideos(val code: String) : AnalyticsModel()

    data class DownloadAllVideos(val count: Int) : AnalyticsModel()
}
