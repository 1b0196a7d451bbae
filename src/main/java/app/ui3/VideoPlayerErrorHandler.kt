/*
 * Sends each playback error to the errors holder of the VideoPlayerActivity given as target, via
 * setValue.
 */
package app.ui3

import app.player.playback2.ErrorListener
import au.com.velsarex.mobile.player.VideoPlayerActivity

class VideoPlayerErrorHandler(val target: Any) : ErrorListener {

    override fun onError(e: Throwable) {
        val activity = target as VideoPlayerActivity
        activity.viewModel.errors.setValue(e)
    }
}
