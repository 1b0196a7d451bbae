/*
 * Passes each selected ScreenLayout to the owner's view model as the new layout.
 */
package player.tray

import app.browse.model.ScreenLayout
import app.alvevio.SelectionListener

internal class QualitySelectionListener(
    private val owner: MultiViewTrayFragment
) : SelectionListener {

    override fun onItemSelected(item: ScreenLayout) {
        owner.viewModel.setLayout(item)
    }

}
