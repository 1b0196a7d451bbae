package app.playback.ui

import app.layoutselector.ViewStateType

class MultiviewStateAction(private val fragment: PlaybackFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // Opens the video only from the multiview state; in any other state this does nothing.
            if (playerViewModel.multiViewState.viewStateType == ViewStateType.MULTIVIEW_STATE) {
                playerViewModel.openVideo(videoId)
            }
        }

    }
}
