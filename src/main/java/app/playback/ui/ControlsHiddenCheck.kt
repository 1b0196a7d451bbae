/*
 * Returns true unless the cast button and the audio settings button in the top control container
 * are both visible.
 */
package app.playback.ui

import androidx.core.view.isVisible
import binding.PlayerControlsBinding

class ControlsHiddenCheck(private val controls: PlayerControlsBinding) :
    () -> Boolean {
    override fun invoke() = (controls.topControlContainer.binding.exoCastButton.isVisible
            && controls.topControlContainer.binding.exoAudioSettings.isVisible).not()
}
