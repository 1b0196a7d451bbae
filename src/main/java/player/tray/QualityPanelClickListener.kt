package player.tray

import android.view.View

internal class QualityPanelClickListener(
    private val owner: MultiViewTrayFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.channelsView.let { view ->
            view.visibility = View.VISIBLE
            view.post(SlideOutRunnable(view, 500L))
            val trayViewModel = owner.viewModel.trayViewModel
            // The state is read once and written back as one copy, so all three panels change
            // together.
            val state = trayViewModel.currentState()
            // clear the sub menu of every panel
            val tertiary = state.tertiaryPanel.copy(subMenuData = null)
            val secondary = state.secondaryPanel.copy(subMenuData = null)
            // Only subMenuData changes; every other field of the panels and the state is kept.
            trayViewModel.setState(
                state.copy(
                    primaryPanel = state.primaryPanel.copy(subMenuData = null),
                    secondaryPanel = secondary,
                    tertiaryPanel = tertiary
                )
            )
        }
    }

}
