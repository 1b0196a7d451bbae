package app.playback.ui

import androidx.compose.runtime.Composer
import app.player.playback2.PlaybackController

class PlayerOverlayComposable(
    private val fragment: PlaybackFragment,
    private val playerController: PlaybackController
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // Same skip rule as other composable lambdas: unchanged inputs while skipping jump to the
        // group end.
        if ((p1 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.playerOverlayFunction.invoke(playerController.uiController.viewModel, composer, 8)
        }
    }
}
