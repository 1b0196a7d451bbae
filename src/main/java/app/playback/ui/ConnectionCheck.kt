/*
 * Returns true when the config disables the cast button or the fragment's context is not in
 * landscape.
 */
package app.playback.ui

import app.device2.isLandscape
import app.playerconfig.ControllerViewConfig

class ConnectionCheck(
    private val config: ControllerViewConfig,
    private val fragment: PlaybackFragment
) : () -> Boolean {
    override fun invoke() = !config.castButtonEnabled || !isLandscape(fragment.requireContext())
}
