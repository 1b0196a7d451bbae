package app.playback.ui

import android.view.View
import app.browse.model.AnalyticsModel
import app.player.playback2.PlaybackSpeed
import app.player.playback2.PlayerEventSenderLambda
import app.player.command.PlayerCommand
import util.UiDelay

/**
 * Implements listener for the retry playback button
 *
 * @constructor
 *
 * @param fragment the fragment hosting the player
 */
class PlaybackRetryClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {

    /**
     * Restarts the current player, resets the playback speed and reports the action
     */
    override fun onClick(view: View) {
        // When there is no player, only the speed reset and the analytics event below run; the
        // restart, the seek and the delayed sender are skipped.
        val controller = fragment.playerController
        controller.player?.let { player ->
            player.sendCommand(PlayerCommand.Restart)
            player.seekToDefaultPosition()
            // The sender runs 500 ms later, after the restart and seek have been issued.
            UiDelay.runAfter(500L, PlayerEventSenderLambda(player, controller))
        }
        fragment.playbackVm.overlayState.setValue(PlaybackSpeed.X1)
        fragment.playbackVm.analytics.listener?.onEvent(AnalyticsModel.PlaybackRestarted)
    }
}
