/*
 * LoadMediaAction uses this after a full load; a failed status leaves subtitles untouched.
 */
package app.cast3

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

import app.browse.model.VideoId

// Callback that updates subtitles after load operation
// only if successful
internal class ReloadOnSuccessCallback<R : Result>(
    private val manager: CastManager,
    private val request: VideoId
) : ResultCallback<R> {

    override fun onResult(r: R) {
        // The result must be a MediaChannelResult, or the cast throws ClassCastException.
        val result = r as RemoteMediaClient.MediaChannelResult
        if (result.status.isSuccess) {
            manager.updateSubtitles(request)
        }
    }
}
