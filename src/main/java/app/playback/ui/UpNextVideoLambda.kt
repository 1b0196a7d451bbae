package app.playback.ui

import app.browse.model.AnalyticsModel
import app.browse.model.CurrentVideo
import app.browse.model.NextVideoModel
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

/**
 * Implements up next video lambda
 *
 * @constructor
 *
 * @property viewHelper The up next view helper instance
 * @property nextVideo The next video in the queue
 */
class UpNextVideoLambda(
    private val viewHelper: UpNextViewHelper,
    private val nextVideo: NextVideoModel
) : (CurrentVideo) -> Unit {

    /**
     * Forwards the selected video to the callback listener and reports the selection
     *
     * @param it The selected video instance
     */
    override fun invoke(it: CurrentVideo) {
        // The clicked video goes to the listener, but analytics reports the nextVideo given at
        // construction, not the argument.
        viewHelper.upNextListener?.onContentClick(it)
        viewHelper.viewModel.playerAnalytics.model.handle(AnalyticsModel.UpNextSelected(nextVideo))
    }
}
