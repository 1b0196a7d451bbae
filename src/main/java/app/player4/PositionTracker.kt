/*
 * On each call, copies the player's current position into lastPosition, but only while
 * getPlaybackState() returns 3.
 */
package app.player4

class PositionTracker(
    private val player: PlayerFacade
): (Long) -> Unit {
    override fun invoke(positionMs: Long) {
        if (player.getPlaybackState() == 3) {
            player.lastPosition = player.getCurrentPosition()
        }
    }
}
