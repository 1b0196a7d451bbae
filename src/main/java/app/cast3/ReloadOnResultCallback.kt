package app.cast3

import app.browse.model.VideoId

// Callback that updates subtitles once the request completes
internal class ReloadOnResultCallback<R : vi.i_2>(
    private val manager: CastManager,
    private val request: VideoId
) : vi.j_2<R> {

    /**
     * Runs on any completion, success or failure; the result itself is never read.
     */
    override fun a(r: R) {
        manager.updateSubtitles(request)
    }
}
