package app.layoutselector

import app.browse.model.ScreenLayout

/**
 * Publishes the layouts the device offers into the multi-view state.
 */
class QueueChangeHandler(private val holder: ViewStateHolder) : (List<ScreenLayout>) -> Unit {
    override fun invoke(layouts: List<ScreenLayout>) {
        holder.multiViewState = holder.currentMultiViewState().copy(layoutList = layouts)
    }
}
