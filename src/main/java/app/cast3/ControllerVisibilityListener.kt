/*
 * Hides the position, duration, time bar and time container whenever the player control view stops
 * being visible; becoming visible changes nothing here, and the progress listener's next update
 * sets their visibility again.
 */
package app.cast3

import android.view.View

/**
 * Listener for controller visibility changes.
 */
class ControllerVisibilityListener(
    private val controlsView: EvsaNiaView
) : androidx.media3.ui.PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        // INVISIBLE rather than GONE keeps their layout space.
        if (visibility != View.VISIBLE) {
            controlsView.controlSet.positionTextView.visibility = View.INVISIBLE
            controlsView.controlSet.durationTextView.visibility = View.INVISIBLE
            (controlsView.controlSet.timeBar as? View)?.visibility = View.INVISIBLE
            controlsView.controlSet.timeContainer?.apply {
                this.visibility = View.INVISIBLE
            }
        }
    }
}
