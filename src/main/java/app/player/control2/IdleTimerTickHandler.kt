/*
 * Turns each timer tick into an onIdleTimeout call, ignoring the tick value.
 */
package app.player.control2

class IdleTimerTickHandler(private val viewModel: PlayerViewModel) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        viewModel.onIdleTimeout()
    }
}
