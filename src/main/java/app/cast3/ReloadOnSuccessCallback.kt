package app.cast3

import app.browse.model.VideoId

// Callback that updates subtitles after load operation
// only if successful
internal class ReloadOnSuccessCallback<R : vi.i_2>(
    private val manager: CastManager,
    private val request: VideoId
) : vi.j_2<R> {

    override fun a(r: R) {
        val result = r as ni.i_2.c_2
        // Unlike ReloadOnResultCallback, a result with y().B() false leaves subtitles unchanged.
        if (result.y().B()) {
            manager.updateSubtitles(request)
        }
    }
}
