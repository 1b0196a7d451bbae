/*
 * Copies the fullscreen flag of each view state onto the activated state of three controls, then
 * asks the fragment to refresh its tracks.
 */
package app.playback.ui

import app.playback.state.VideoPlayerViewState

class ActivationUpdater(private val owner: PlaybackFragment) : (VideoPlayerViewState) -> Unit {
    override fun invoke(state: VideoPlayerViewState) {
        owner.bindingController2.fullscreenToggle.isActivated = state.isFullScreen
        owner.binding21.fullscreenButton.isActivated = state.isFullScreen
        owner.binding21.aspectRatioButton.isActivated = state.isFullScreen
        owner.updateTracks()
    }
}
