/*
 * On click, shows the owner's channels view and queues a 500 ms SlideOutRunnable on it. It then
 * writes back the tray playback state with the sub menu cleared in the top, bottom and combine
 * panels.
 */
package player.tray

import android.view.View

internal class QualityPanelClickListener(
    private val owner: MultiViewTrayFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.channelsView.let { view ->
            view.visibility = View.VISIBLE
            // post runs the animation on a later main-thread turn, after this click handler has
            // returned.
            view.post(SlideOutRunnable(view, 500L))
            val trayViewModel = owner.viewModel.trayViewModel
            val state = trayViewModel.getPlaybackState()
            // clear the sub menu of every panel
            val tertiary = state.combineTrayMenuUiState.copy(subMenuData = null)
            val secondary = state.bottomTrayMenuUiState.copy(subMenuData = null)
            // Only subMenuData changes; every other field of the three panel states and of the
            // playback state is kept by copy.
            trayViewModel.setPlaybackState(
                state.copy(
                    topTrayMenuUiState = state.topTrayMenuUiState.copy(subMenuData = null),
                    bottomTrayMenuUiState = secondary,
                    combineTrayMenuUiState = tertiary
                )
            )
        }
    }

}
