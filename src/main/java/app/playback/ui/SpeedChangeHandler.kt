/*
 * Applies a chosen speed: updates the speed icon when the value is non-null, then sets the
 * player's speed together with whether this container is an inactive multi-view.
 */
package app.playback.ui

import app.layoutselector.isInactiveMultiView
import app.player.playback2.PlaybackSpeed

class SpeedChangeHandler(private val fragment: PlaybackFragment) :
    (PlaybackSpeed?) -> Unit {
    override fun invoke(playbackSpeed: PlaybackSpeed?) {
        playbackSpeed?.let { fragment.bindingController.exoSpeed.setImageResource(playbackSpeed.iconResId) }
        // A null speed skips the icon update but then throws NullPointerException at the !! here.
        fragment.playerController.setSpeed(
            playbackSpeed!!,
            fragment.playbackController.selectedVideo.isInactiveMultiView(fragment.containerIndex)
        )
    }
}
