package app.player.playback2

import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import app.video.toVideoTrack

/**
 * Analytics listener that observes the format of loaded video data
 * and reports it by [PlaybackVM.updatePlayerState] as the new **streaming** quality.
 */

class VideoLoadListener (private val host: PlaybackController) : AnalyticsListener {

    /**
     * Emits the loaded format to [PlaybackVM.updatePlayerState] when it is a video format.
     */
    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // Only formats whose k or l contains "video" pass. A null format, or both fields null,
        // leaves the reported track unchanged.
        if (mediaLoadData.trackFormat?.let { format ->
                format.containerMimeType?.takeIf { it.contains("video") } != null
                    || format.sampleMimeType?.takeIf { it.contains("video") } != null
            } == true)
            // c is read again here; the check above already proved it non-null.
            PlaybackVM.updatePlayerState(host.viewModel, trackIndex = mediaLoadData.trackFormat?.let {
                it.toVideoTrack(true, true)
            })
    }

}
