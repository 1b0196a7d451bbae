/*
 * Does for setting an active caption track what ClearCaptionsCallback does for clearing: success
 * does nothing and failure is logged at info level with its status code.
 */
package app.cast3

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import timber.log.Timber

// Result callback for updating the closed captions tracks; logs a failure
internal class UpdateCaptionsCallback<R : Result> : ResultCallback<R> {
    /**
     * EnglishTrackSelector attaches this single shared instance to each request.
     */
    companion object {
        @JvmField
        val instance = UpdateCaptionsCallback<Result>()
    }
    override fun onResult(r: R) {
        // A result that is not a MediaChannelResult makes the cast throw.
        val remoteResult = r as RemoteMediaClient.MediaChannelResult
        if (!remoteResult.status.isSuccess) {
            val statusCode = remoteResult.status.statusCode
            Timber.i("Update Closed Captions option failed with status code: $statusCode")
        }
    }
}
