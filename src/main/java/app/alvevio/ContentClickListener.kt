package app.alvevio

import android.view.View
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * Selected layout icon of the [MultiSelectorOverlay]: tells the overlay's onLayoutSelectorClick.
 */
class ContentClickListener(private val overlay: MultiSelectorOverlay) : View.OnClickListener {

    override fun onClick(v: View?) {
        overlay.onLayoutSelectorClick()
    }
}
