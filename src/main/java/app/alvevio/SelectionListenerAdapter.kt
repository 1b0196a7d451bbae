package app.alvevio

import app.browse.model.ScreenLayout
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * Passes the layout chosen in the selector list on to the overlay's onLayoutChange.
 */
class SelectionListenerAdapter(private val overlay: MultiSelectorOverlay) : SelectionListener {

    override fun onItemSelected(item: ScreenLayout) {
        overlay.onLayoutChange(item)
    }
}
