package app.player.playback2

import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import mapper.toVideoTrack

/**
 * Analytics listener that observes the format of loaded video data
 * and reports it by [PlaybackVM.updatePlayerState] as the new **streaming** quality.
 */

class VideoLoadListener (private val host: PlaybackController) : u4.b_2 {

    /**
     * Emits the loaded format to [PlaybackVM.updatePlayerState] when it is a video format.
     */
    override fun p(
        eventTime: u4.b_2.a_2,
        mediaLoadData: f5.t_2,
    ) {
        // Only formats whose k or l contains "video" pass. A null format, or both fields null,
        // leaves the reported track unchanged.
        if (mediaLoadData.c?.let { format ->
                format.k?.takeIf { it.contains("video") } != null
                    || format.l?.takeIf { it.contains("video") } != null
            } == true)
            // c is read again here; the check above already proved it non-null.
            host.viewModel.updatePlayerState(videoTrack = mediaLoadData.c?.let {
                it.toVideoTrack(true, true)
            })
    }

}
