/*
 * Restarts the multi-view idle timeout on the fragment's player view model when invoked.
 */
package player.tray

class ResetTrayAction(
    private val fragment: MultiViewTrayFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.resetMultiViewIdleTimeout()
    }
}
