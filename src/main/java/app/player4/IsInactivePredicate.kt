/*
 * Ends tickObservable: ignores the tick and returns true once player.isActive is false.
 */
package app.player4

class IsInactivePredicate(private val player: PlayerFacade) : (Long) -> Boolean {

    override fun invoke(it: Long): Boolean {
        return !player.isActive
    }
}
