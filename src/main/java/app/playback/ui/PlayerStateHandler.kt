/*
 * Applies a MultiViewState to one PlaybackFragment, which is identified by its containerIndex. It
 * first sets the overlay and top controls for that container. Next it refreshes the config and
 * tells the host when this fragment holds the selected or leading video. It then decides whether
 * the video surface is drawn on top and finally reapplies captions. The fragment's isOverlayOnTop
 * flag stores the last z-order decision, so the surface is reordered only when that decision
 * changes.
 */
package app.playback.ui

import android.view.SurfaceView
import androidx.core.view.isVisible
import app.browse.model.LayoutType.PIP
import app.layoutselector.MultiViewMode.MULTIVIEW_STATE
import app.layoutselector.MultiViewState
import app.layoutselector.OverlayState.CONTROLS
import app.layoutselector.OverlayState.FULL_OVERLAY
import app.layoutselector.OverlayState.NO_OVERLAY
import app.layoutselector.isFullViewState
import app.layoutselector.isMultiView
import app.layoutselector.isMultiViewState
import app.layoutselector.isVideoVisible
import app.layoutselector.videos
import au.com.velsarex.flash.R

class PlayerStateHandler(private val fragment: PlaybackFragment) :
    (MultiViewState) -> Unit {
    override fun invoke(viewState: MultiViewState) {
        fragment.run {
            // Outside multi-view the overlay for this container is hidden with default settings.
            if (!isMultiViewState(viewState)) {
                showOverlayWithDefaults(
                    visible = false,
                    containerIndex = containerIndex
                )
            } else {
                // Both the id and the container index must match, so the same video selected in
                // another container does not count.
                val myVideoIsSelected = videoId.id == viewState.selectedVideo?.id
                        && viewState.selectedVideoIndex == containerIndex
                // True for any multi-view mode other than MULTIVIEW_STATE; it is passed as the
                // last flag to the top bindControls calls.
                val multiViewStateTapped = viewState.multiState != MULTIVIEW_STATE
                when (viewState.selectedOverlayState) {
                    FULL_OVERLAY -> {
                        showOverlayWithDefaults(
                            visible = true,
                            containerIndex = containerIndex,
                            isActiveVideoOverlay = myVideoIsSelected
                        )
                        binding.playerView.hideController()
                        // Container 0 shows the exit-button label on the player top container and
                        // passes the full flag set; other containers show only the video title.
                        if (containerIndex == 0) {
                            binding.playerTopControls.binding.playerTopContainer.bindControls(
                                getString(R.string.multi_exit_button),
                                true,
                                true,
                                multiViewStateTapped
                            )
                            bindingController.topControlContainer.bindControls(
                                playbackVm.videoTitle,
                                true,
                                true,
                                multiViewStateTapped
                            )
                        } else {
                            binding.playerTopControls.binding.playerTopContainer.bindControls(
                                playbackVm.videoTitle
                            )
                            bindingController.topControlContainer.bindControls(
                                playbackVm.videoTitle,
                                true
                            )
                        }
                    }
                    CONTROLS -> {
                        // The selection overlay is hidden, and the player controller is shown only
                        // on the container that holds the selected video.
                        showSelectionOverlay(containerIndex, visible = false, myVideoIsSelected, true)
                        if (myVideoIsSelected) {
                            binding.playerView.showController()
                        } else {
                            binding.playerView.hideController()
                        }

                        // Only container 0 keeps the top control container visible and rebinds it
                        // with the exit label.
                        if (containerIndex == 0) {
                            bindingController.topControlContainer.isVisible = true

                            binding.playerTopControls.binding.playerTopContainer.bindControls(
                                getString(R.string.multi_exit_button),
                                true,
                                true,
                                multiViewStateTapped
                            )
                        } else {
                            bindingController.topControlContainer.isVisible = false
                        }
                    }
                    NO_OVERLAY -> {
                        // With no overlay, the overlay is hidden, but it still receives whether
                        // this container holds the selected video.
                        showOverlayWithDefaults(
                            visible = false,
                            containerIndex = containerIndex,
                            isActiveVideoOverlay = myVideoIsSelected
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        fragment.refreshConfig(viewState)

        fragment.run {
            // Because && binds tighter than ||, the host is notified when this fragment holds the
            // selected video in its own container, or when in multi-view its video is first in the
            // list and it sits in container 0.
            if (videoId.id == viewState.selectedVideo?.id && containerIndex == viewState.selectedVideoIndex
                || viewState.isMultiView && viewState.videos.firstOrNull() == videoId
                && containerIndex == 0
            ) {
                playbackHost.onPlaybackChanged(this)
            }
        }

        val fullView = isFullViewState(viewState)
        // videoReset needs a full-view layout with this fragment's video selected in this
        // container; isReady needs a PIP layout in which this video is not visible.
        val videoReset = fullView && viewState.selectedVideo == fragment.videoId &&
                viewState.selectedVideoIndex == fragment.containerIndex
        val isReady = !isVideoVisible(viewState, fragment.videoId) && viewState.layoutList == PIP
        // The surface is reordered only when the combined result differs from the stored flag. The
        // flag is updated at once, while setZOrderOnTop runs later in the posted callback, and
        // only when the surface view is a SurfaceView.
        if ((videoReset || isReady) != fragment.isOverlayOnTop) {
            // Surface ordering has to be changed once the layout pass is done
            fragment.binding.root.post {
                (fragment.binding.playerView.videoSurfaceView as? SurfaceView)
                    ?.setZOrderOnTop(videoReset || isReady)
            }
            fragment.isOverlayOnTop = videoReset || isReady
        }

        // Captions are reapplied last, after the config refresh and the z-order decision.
        fragment.applyCaptionsState()
    }
}
