package app.cast3

import android.view.View

/**
 * Listener for controller visibility changes.
 */
class ControllerVisibilityListener(
    private val controlsView: EvsaNiaView
) : androidx.media3.ui.b_2.l_2 {
    override fun z(visibility: Int) {
        // Only hiding is handled. INVISIBLE keeps the layout space, and the next IDLE progress
        // update makes these views visible again.
        if (visibility != View.VISIBLE) {
            controlsView.views.positionText.visibility = View.INVISIBLE
            controlsView.views.durationText.visibility = View.INVISIBLE
            (controlsView.views.timeBar as? View)?.visibility = View.INVISIBLE
            controlsView.views.progressGroup.apply {
                this.visibility = View.INVISIBLE
            }
        }
    }
}
