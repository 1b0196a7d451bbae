package app.alvevio

import android.view.View
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * More content button of the [MultiSelectorOverlay]: tells the overlay's onMoreContentClick.
 */
class CloseClickListener(private val overlay: MultiSelectorOverlay) : View.OnClickListener {

    override fun onClick(v: View?) {
        overlay.onMoreContentClick()
    }
}
