package app.playback.ui

import app.browse.model.AnalyticsModel
import app.playback.ui.BackPressHandler
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

/**
 * Implements up next dismiss lambda
 *
 * @constructor
 *
 * @property backPressHandler The back press handler for triggering back navigation
 * @property viewHelper The up next view helper instance
 */
class UpNextDismissLambda(
    private val backPressHandler: BackPressHandler,
    private val viewHelper: UpNextViewHelper
) : () -> Unit {

    /**
     * Ensures back navigation is triggered and an analytics action is also passed
     */
    override fun invoke() {
        // Back navigation runs before the dismissal is reported. No event is sent when there is no
        // analytics listener.
        backPressHandler.handleBackPress()
        viewHelper.viewModel.analytics.listener?.onEvent(AnalyticsModel.UpNextDismissed)
    }
}
