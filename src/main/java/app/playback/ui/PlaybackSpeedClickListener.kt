package app.playback.ui

import android.view.View
import app.player.playback2.PlaybackSpeed

/**
 * Implementation of playback speed click listener
 *
 * @constructor
 *
 * @property fragment the fragment hosting the player
 */
class PlaybackSpeedClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {

    /**
     * Switches to the next playback speed each time it is clicked
     */
    override fun onClick(view: View) {
        val currentSpeed = fragment.playbackVm.overlayState.value
        // With no current speed, the click does nothing.
        if (currentSpeed != null) {
            // The when has no else branch, so a new PlaybackSpeed value will not compile until it
            // gets a place in the cycle.
            fragment.playbackVm.overlayState.setValue(
                // cycle through x1 -> x0.25 -> x2 -> x3 -> x1
                when (currentSpeed) {
                    PlaybackSpeed.X1 -> PlaybackSpeed.X0_25
                    PlaybackSpeed.X0_25 -> PlaybackSpeed.X2
                    PlaybackSpeed.X2 -> PlaybackSpeed.X3
                    PlaybackSpeed.X3 -> PlaybackSpeed.X1
                }
            )
        }
    }
}
