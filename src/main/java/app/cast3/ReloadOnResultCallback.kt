/*
 * Updates subtitles for the stored VideoId after a status request, whether it succeeded or failed;
 * the result itself is never read.
 */
package app.cast3

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

import app.browse.model.VideoId

// Callback that updates subtitles once the request completes
internal class ReloadOnResultCallback<R : Result>(
    private val manager: CastManager,
    private val request: VideoId
) : ResultCallback<R> {

    override fun onResult(r: R) {
        manager.updateSubtitles(request)
    }
}
