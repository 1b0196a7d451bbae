/*
 * Dismisses the still-watching prompt. It hides the prompt's view, resumes playback when a player
 * exists, sets the still-watching flag to true and, when a callback is registered, reports the
 * dismissal to analytics.
 */
package app.playback.ui

import android.view.View
import app.browse.model.AnalyticsModel
import app.player.playback2.PlaybackController
import au.com.velsarex.player.mobile.playback.StillWatchingViewHelper
import kotlin.jvm.functions.Function0

class StillWatchingDismissAction(
    private val helper: StillWatchingViewHelper,
    private val playbackData: PlaybackController,
) : Function0<Unit> {
    override fun invoke() {
        helper.stillWatchingView.visibility = View.GONE
        playbackData.player?.playWhenReady = true
        helper.overlayVMHelper.stillWatching.value = true
        helper.overlayVMHelper.callbacks.callback?.handle(
            AnalyticsModel.StillWatchingDismissed
        )
    }
}
