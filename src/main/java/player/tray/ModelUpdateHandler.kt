/*
 * Forwards a selected tray model to the tray view model of the fragment's player view model.
 */
package player.tray

import app.browse.model.TitledIdentifiable

class ModelUpdateHandler(
    private val fragment: MultiViewTrayFragment
) : (TitledIdentifiable) -> Unit {
    override fun invoke(model: TitledIdentifiable) {
        val viewModel = fragment.viewModel
        viewModel.trayViewModel.onModelSelected(model)
    }
}
