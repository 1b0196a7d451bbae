/*
 * Once a scroll settles in fullscreen landscape, tells the fragment whether the related list's
 * first attached child is still partly visible, so it can adjust its layout constraints.
 */
package player.tray

import androidx.recyclerview.widget.RecyclerView
import app.device2.isLandscape

class TrayScrollListener(
    private val fragment: MultiViewTrayFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        val viewModel = fragment.viewModel
        val isFullScreen = viewModel.isFullscreen
        // With no context, the fragment is treated as landscape.
        val isLandscape = fragment.context?.isLandscape() ?: true
        if (!isFullScreen || !isLandscape) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = fragment.relatedView.layoutManager ?: return
            val topView = fragment.relatedView.getChildAt(0) ?: return
            topView.let {
                val topIsVisible = layoutManager.isViewPartiallyVisible(it, true, true)
                fragment.updateLayoutConstraints(topIsVisible)
            }
        }
    }
}
