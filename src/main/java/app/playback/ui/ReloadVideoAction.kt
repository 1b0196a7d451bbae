package app.playback.ui

import app.layoutselector.getVideoPosition

class ReloadVideoAction(private val fragment: PlaybackFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // Reselects the current video with its current layout and position. Does nothing when
            // no selection listener is set.
            playerViewModel.multiViewController.let { controller ->
                controller.selectionListener?.onVideoSelected(
                    videoId,
                    controller.currentState.layoutType,
                    getVideoPosition(controller.currentState)
                )
            }
        }
    }
}
