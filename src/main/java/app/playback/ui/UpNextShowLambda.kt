package app.playback.ui

import app.browse.model.AnalyticsModel
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

/**
 * Implements up next show lambda for the transition panels
 *
 * @constructor
 *
 * @property viewHelper The up next view helper instance
 */
class UpNextShowLambda(private val viewHelper: UpNextViewHelper) : () -> Unit {

    /**
     * Hides the up next view, marks an ad as playing and reports the action
     */
    override fun invoke() {
        // Marks an ad as playing and reports the same UpNextDismissed event as the dismiss lambda.
        with(viewHelper) {
            hideUpNext(false)
            playbackStateHolder.adPlaying = true
            viewModel.analytics.listener?.onEvent(AnalyticsModel.UpNextDismissed)
        }
    }
}
