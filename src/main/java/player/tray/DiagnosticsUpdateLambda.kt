package player.tray

import app.diagnostics.PlayerDiagnostics
import app.playback.state.playerInfo
import app.util.currentTimeMillis

internal class DiagnosticsUpdateLambda(
    private val owner: MultiViewTrayFragment
) : (Long) -> Unit {

    /**
     * timeMs is ignored, and the current clock time is read instead. Nothing is set when the
     * player info or the diagnostics model is null.
     */
    override fun invoke(timeMs: Long) {
        owner.viewModel.getPlayerUiState().playerInfo()?.also { playerInfo ->
            owner.viewModel.getDiagnosticsModel(playerInfo, currentTimeMillis())?.also {
                val diagnostics =
                    PlayerDiagnostics.Factory.create(owner.getParentTrayData(), it)
                owner.getPlayer().setDiagnostics(diagnostics)
            }
        }
    }

}
