package app.alvevio

import android.view.View
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * Exit split view button of the [MultiSelectorOverlay]: tells the overlay's onExitSplitViewClick.
 */
class ActionClickListener(private val overlay: MultiSelectorOverlay) : View.OnClickListener {

    override fun onClick(v: View?) {
        overlay.onExitSplitViewClick()
    }
}
