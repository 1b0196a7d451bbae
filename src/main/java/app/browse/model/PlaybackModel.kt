package app.browse.model

/**
 * One loaded playback: the stream and the video it plays.
 */
data class PlaybackModel(
    val videoInfo: VideoInfo,
    val currentVideo: CurrentVideo
) {
    val video: CurrentVideo get() = currentVideo
    val source: VideoInfo get() = videoInfo
}
