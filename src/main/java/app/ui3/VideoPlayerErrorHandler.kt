package app.ui3

import app.player.playback2.ErrorListener
import au.com.velsarex.mobile.player.VideoPlayerActivity
import app.ui3.b2_2

/**
 * Each override casts target to a different type, so a mismatched target throws
 * ClassCastException.
 */
class VideoPlayerErrorHandler(val target: Any) : ErrorListener, p4.m_2.a_2<m4.o0_2.c_2> {

    override fun onError(e: Throwable) {
        val activity = target as VideoPlayerActivity
        activity.viewModel.errors.k(e)
    }

    override fun invoke(listener: m4.o0_2.c_2) {
        val playbackInfo = target as b2_2
        listener.I(playbackInfo.n)
    }
}
