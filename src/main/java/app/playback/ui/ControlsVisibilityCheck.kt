/*
 * With the cast button disabled in config this is always true; otherwise it is true only while the
 * current video id is in full-view state.
 */
package app.playback.ui

import app.layoutselector.isFullViewState
import app.playerconfig.ControllerViewConfig

class ControlsVisibilityCheck(
    private val config: ControllerViewConfig,
    private val owner: PlaybackFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (config.castButtonEnabled) {
            true -> owner.playbackController.videoId.isFullViewState()
            false -> true
        }
    }
}
