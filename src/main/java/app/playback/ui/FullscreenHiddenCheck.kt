/*
 * Returns true unless the fullscreen button is visible together with the next-up button or the
 * related-videos button.
 */
package app.playback.ui

import androidx.core.view.isVisible
import binding.PlayerControlsBinding

class FullscreenHiddenCheck(private val controls: PlayerControlsBinding) :
    () -> Boolean {
    override fun invoke() = (controls.exoFullscreenBtn.isVisible
            && (controls.exoNextUp.isVisible || controls.exoRelatedVideosBtn.isVisible)).not()
}
