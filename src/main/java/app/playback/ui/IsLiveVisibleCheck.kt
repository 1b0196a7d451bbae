/*
 * Returns false only when the exoLive view and the time container are both visible, and true
 * otherwise.
 */
package app.playback.ui

import androidx.core.view.isVisible
import binding.PlayerControlsBinding

class IsLiveVisibleCheck(private val controls: PlayerControlsBinding) :
    () -> Boolean {
    override fun invoke() =
        (controls.exoLive.isVisible && controls.videoControlTimeContainer.isVisible).not()
}
