package app.playback.ui

import android.view.View
import androidx.media3.ui.PlayerView
import app.layoutselector.OverlayState
import app.layoutselector.PanelState
import app.layoutselector.isMultiViewState

/**
 * Player controller setting visibility listener implementation
 *
 * @constructor
 *
 * @property fragment the fragment hosting the player
 */
class PlayerControllerVisibilityListener(private val fragment: PlaybackFragment) :
    PlayerView.ControllerVisibilityListener {

    /**
     * Only VISIBLE counts as shown. INVISIBLE is treated like GONE for the classification view and
     * the view model, but it does not trigger the multi view reset below.
     */
    override fun onVisibilityChanged(visibility: Int) {
        // unless configured otherwise, the classification view is only shown while the controls are hidden
        if (!fragment.viewConfig.classificationConfig.showWithControls) {
            fragment.classificationHelper.value.classificationView.visibility =
                if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // when the controls of the selected multi view video are hidden, remove its overlay and panel
        if (fragment.playbackController.multiViewState.isMultiViewState &&
            visibility == View.GONE &&
            fragment.playbackController.multiViewState.selectedVideo?.id == fragment.videoId.id
        ) {
            // The copy changes only the overlay and panel state; the selected video and all other
            // fields are kept.
            fragment.playbackController.multiViewState =
                fragment.playbackController.multiViewState.copy(
                    selectedOverlayState = OverlayState.NO_OVERLAY,
                    layoutSelectorMode = PanelState.HIDDEN
                )
        }
        // This runs on every visibility change, after the multi view reset.
        fragment.playbackVm.updateControlsVisibility(visibility == View.VISIBLE)
    }
}
