/*
 * Holds the state that the skip-intro observer and click listeners share: the binding, the view
 * model, the marker config and the controller to seek. bindController stores the controller and
 * starts observing markersState for the given lifecycle owner, so markers reach the buttons only
 * after a successful bind.
 */
package app.playback.ui

import android.view.View.GONE
import androidx.lifecycle.LifecycleOwner
import app.player.playback2.PlaybackController
import app.playerconfig.MarkersViewConfig
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import binding.PlaybackBinding

class SkipIntroController(
    val playbackBinding: PlaybackBinding,
    internal val viewModel: PlaybackVM,
    var markersViewConfig: MarkersViewConfig
) {

    /**
     * Lazy, so the context is read from the root view on first use.
     */
    internal val context by lazy { playbackBinding.root.context }

    private val observer = SkipIntroObserver(this)

    var playerController: PlaybackController? = null

    fun bindController(
        lifecycleOwner: LifecycleOwner,
        controller: PlaybackController
    ) {
        // With markers disabled, both buttons are hidden and nothing is observed, and
        // playerController keeps its earlier value.
        if (!markersViewConfig.enabled) {
            playbackBinding.run {
                exoSkipIntroLeft.visibility = GONE
                exoSkipIntroRight.visibility = GONE
            }
            return
        }

        playerController = controller
        viewModel.overlayVM.apply {
            // The controller also serves as the position source for the overlay view model.
            playerPosition = controller
            markersState.observe(lifecycleOwner, observer)
        }
    }
}
