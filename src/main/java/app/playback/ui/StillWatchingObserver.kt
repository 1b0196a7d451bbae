package app.playback.ui

import androidx.lifecycle.Observer
import app.browse.model.AnalyticsModel
import resource.Resource
import app.player.playback2.StillWatchingStatus
import au.com.velsarex.player.mobile.playback.StillWatchingViewHelper

class StillWatchingObserver(private val helper: StillWatchingViewHelper) : Observer<Resource<*>> {
    /** The player's analytics holder. */
    val analytics get() = helper.overlayVMHelper.callbacks

    override fun onChanged(value: Resource<*>) {
        helper.run {
            val status: StillWatchingStatus? =
                (value.data as StillWatchingStatus?)
            // The prompt needs both the status flag and the helper's permission. Playback is
            // paused before the view shows, and analytics is reported on each qualifying emission.
            if (status?.showStillWatching == true && overlayVMHelper.isShowStillWatching) {
                playbackController?.player?.setPlayWhenReady(false)
                stillWatchingView.setStillWatching(status)
                stillWatchingCallbacks.analytics.callback?.handle(AnalyticsModel.StillWatching)
            }
        }
    }
}
