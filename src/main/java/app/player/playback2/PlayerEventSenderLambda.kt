/*
 * No-argument callback that sends the player a scrub seek command to the host's buffered position.
 */
package app.player.playback2

import app.player4.PlayerFacade
import app.player.command.PlayerCommand

class PlayerEventSenderLambda(private val player: PlayerFacade, private val host: PlaybackController) : Function0<Unit> {

    override fun invoke() {
        player.onScrubEvent(PlayerCommand.SeekCommand(host.bufferedPosition))
    }
}
