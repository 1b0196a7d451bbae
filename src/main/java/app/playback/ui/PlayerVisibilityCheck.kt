/*
 * Returns true when the session is not multi-profile or the selected video is in multi-view;
 * otherwise returns true only when the device is not in landscape.
 */
package app.playback.ui

import app.device2.isLandscape
import app.layoutselector.isMultiViewState

class PlayerVisibilityCheck(private val fragment: PlaybackFragment) : () -> Boolean {
    override fun invoke() = fragment.run {
        if (!playbackController.isMultiProfile || isMultiViewState(playbackController.selectedVideo)) {
            true
        } else {
            !isLandscape(requireContext())
        }
    }
}
