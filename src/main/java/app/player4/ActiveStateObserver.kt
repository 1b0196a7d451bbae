/*
 * Stores each active flag on the player and runs onInactive on every false value.
 */
package app.player4

class ActiveStateObserver(
    private val player: PlayerFacade,
    private val onInactive: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isActive: Boolean) {
        player.isActive = isActive
        if (!isActive) {
            onInactive()
        }
    }
}
