/*
 * Reacts to a tray model selection. It shows the channels view for related-channel categories and
 * forwards the model to the tray view model. It then builds the title message for the current
 * progress placement and view mode, and sets it as styled text.
 */
package player.tray

import androidx.core.view.isVisible
import app.browse.model.RelatedChannelsCategoryModel
import app.browse.model.TitledIdentifiable
import app.browse3.ProgressPlacement
import app.layoutselector.isStandardViewState
import app.text.format.ViewUtils.applyStyledSpans as styledSpanMessage

class TrayModelHandler(
    private val fragment: MultiViewTrayFragment
) : (TitledIdentifiable) -> Unit {

    override fun invoke(model: TitledIdentifiable) {
        if (model is RelatedChannelsCategoryModel) {
            fragment.channelsView.show()
        }
        val viewModel = fragment.viewModel
        viewModel.trayViewModel.onModelSelected(model)
        // A bottom tray wins over portrait, and when neither applies the placement is TOP.
        val layoutPlacement = when {
            fragment.isBottomTray -> ProgressPlacement.BOTTOM
            fragment.isPortrait -> ProgressPlacement.COMBINED
            else -> ProgressPlacement.TOP
        }
        // Hides the title only for a model titled exactly DIAGNOSTICS.
        fragment.titleView?.isVisible = model.title != "DIAGNOSTICS"
        val trayMessage = viewModel.trayViewModel.getTrayMessage(
            fragment.requireContext(),
            model,
            layoutPlacement,
            viewModel.multiViewState.isStandardViewState
        )
        fragment.titleView?.text = styledSpanMessage(
            trayMessage,
            fragment.requireContext()
        )
    }
}
