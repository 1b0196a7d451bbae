package app.playback.ui

import app.player.playback2.PlayerReleaseAction
import util.UiDelay
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM

/**
 * Implements playback start lambda
 *
 * @constructor
 *
 * @property fragment the fragment hosting the player
 */
class PlaybackStartLambda(val fragment: PlaybackFragment) : (Boolean) -> Unit {

    /**
     * Starts the player and seeks to the saved position if one is available
     *
     * @param it whether playback should start
     */
    override fun invoke(it: Boolean) {
        // A false argument does nothing, so the controller UI is not enabled either.
        if (it) {
            fragment.enableControllerUi()
            val controller = fragment.playerController
            controller.player?.let { player ->
                player.prepare()
                val savedPosition = PlaybackVM.resolvePlaybackPosition(controller.viewModel)
                // -9223372036854775807L marks an unset position
                if (savedPosition != -9223372036854775807L) {
                    player.seekTo(savedPosition)
                } else {
                    player.seekToDefaultPosition()
                }
                // The stored position is reset to 0 only after the seek above has been issued.
                controller.viewModel.savedStateHandle["key_playback_position"] = 0L
                // The release action runs after the controller's auto play delay, in milliseconds.
                UiDelay.runAfter(controller.autoPlayDelayMs, PlayerReleaseAction(player))
            }
        }
    }
}
