/*
 * Refreshes the owner's diagnostics view. It runs only when player info exists and buildRequest
 * returns a request for the current time; that request is then combined with the parent tray data
 * into PlayerDiagnostics and displayed.
 */
package player.tray

import app.diagnostics.PlayerDiagnostics
import app.playback.state.playerInfo
import app.util.ListFactory.currentTimeMillis

internal class DiagnosticsUpdateLambda(
    private val owner: MultiViewTrayFragment
) : (Long) -> Unit {

    override fun invoke(timeMs: Long) {
        owner.viewModel.playerUiState.playerInfo?.also { playerInfo ->
            owner.viewModel.buildRequest(playerInfo, currentTimeMillis())?.also {
                val diagnostics =
                    PlayerDiagnostics.Factory.create(owner.parentTrayData, it)
                owner.diagnosticsView.setDiagnostics(diagnostics)
            }
        }
    }

}
