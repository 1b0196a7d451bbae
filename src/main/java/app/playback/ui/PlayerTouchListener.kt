/*
 * Handles a finger-down on a player tile in multi-view. The tap either selects that tile or cycles
 * its overlay, starts playback of a newly selected video, then sends the listener either the play
 * request or the current error. Other touch actions, and touches outside multi-view, return false
 * so the event goes on to other handlers. The multi-view state lives on the playback controller
 * and is always replaced with a copy, never changed in place.
 */
package app.playback.ui

import android.view.MotionEvent
import android.view.View
import app.browse.model.PlayerParams
import app.layoutselector.OverlayState
import app.layoutselector.PanelState
import app.layoutselector.isMultiViewState
import app.playback3.ConfigProvider

class PlayerTouchListener(private val owner: AccountSettingsFragment) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN && isMultiViewState(owner.playbackController.multiViewState)) {
            // With no current playback the touch is still consumed, but no state changes.
            owner.playbackVm.currentPlayback?.let { playback ->
                val playerParams = ConfigProvider.convertConfig(playback)
                val videoId = owner.videoId
                val containerIndex = owner.containerIndex

                val clickedVideoId = videoId

                if (isMultiViewState(owner.playbackController.multiViewState)) {
                    val selectionChanged: Boolean

                    // A different video or a different container index counts as a new selection.
                    // A new selection always starts with the full overlay and the default panel.
                    if (owner.playbackController.multiViewState.selectedVideo != clickedVideoId || owner.playbackController.multiViewState.selectedVideoIndex != containerIndex) {
                        selectionChanged = true

                        owner.playbackController.multiViewState = owner.playbackController.multiViewState.copy(
                            selectedVideo = clickedVideoId,
                            selectedVideoIndex = containerIndex,
                            selectedOverlayState = OverlayState.FULL_OVERLAY,
                            layoutSelectorMode = PanelState.DEFAULT,
                        )
                    } else {
                        selectionChanged = false

                        // Tapping the already-selected tile cycles NO_OVERLAY, FULL_OVERLAY,
                        // CONTROLS, then back to NO_OVERLAY. The panel is hidden only on the step
                        // into NO_OVERLAY. For example, three taps starting at FULL_OVERLAY give
                        // CONTROLS, NO_OVERLAY and FULL_OVERLAY.
                        owner.playbackController.multiViewState = owner.playbackController.multiViewState.let {
                            when (it.selectedOverlayState) {
                                OverlayState.NO_OVERLAY -> it.copy(selectedOverlayState = OverlayState.FULL_OVERLAY, layoutSelectorMode = PanelState.DEFAULT)
                                OverlayState.FULL_OVERLAY -> it.copy(selectedOverlayState = OverlayState.CONTROLS, layoutSelectorMode = PanelState.DEFAULT)
                                OverlayState.CONTROLS -> it.copy(selectedOverlayState = OverlayState.NO_OVERLAY, layoutSelectorMode = PanelState.HIDDEN)
                            }
                        }
                    }

                    //if video id has changed, and multiview active we need to set the video.
                    if (selectionChanged)
                        // Playback is started only on a new selection. Re-tapping the same tile
                        // changes the overlay without restarting the video.
                        owner.playbackController.trayViewModel.playVideo(
                            PlayerParams(videoId, null, null, true),
                            false
                        )
                }

                // A pending error takes precedence: the listener gets onError instead of the play
                // request and the playback model.
                val state = owner.playbackVm.errorData.value
                if (state == null) {
                    owner.playbackListener.onPlayRequested(playerParams)
                    owner.playbackListener.onPlaybackModel(playback)
                } else {
                    owner.playbackListener.onError(state)
                }

                // Reads the state after the update above, so the selection overlay is hidden
                // whenever this tap left the tile in CONTROLS.
                if (owner.playbackController.multiViewState.selectedOverlayState == OverlayState.CONTROLS) {
                    owner.binding.selectionOverlay.visibility = View.GONE
                }
            }
            // Every multi-view ACTION_DOWN is consumed, whether or not a playback exists.
            return true
        }
        return false
    }

}
