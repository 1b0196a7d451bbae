/*
 * A callback that resets the given player each time it runs.
 */
package app.player.playback2

import app.player4.PlayerFacade

internal class PlayerReleaseAction(val player: PlayerFacade) : () -> Unit {
    override fun invoke() {
        player.reset()
    }

}
