package app.browse.model

/**
 * Where the end of a video starts (credits end, or a set time before the end), in milliseconds.
 */
data class PlaybackSource(val startPosition: Int)
