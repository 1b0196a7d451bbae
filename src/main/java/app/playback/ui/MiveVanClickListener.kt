package app.playback.ui

import android.view.View
import app.browse.model.AnalyticsModel
import app.playback.state.PlayerControlsState
import au.com.velsarex.flash.R

class MiveVanClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            playbackVm.miveVanPresenter.apply {
                // The state switches to KEY_MOMENTS first, so the analytics event reads bias from
                // the updated state.
                setPlaybackUiState(
                    getPlaybackUiState().copy(
                        playerControlsState = PlayerControlsState.KEY_MOMENTS
                    )
                )
                // No event is sent when navigator is null.
                navigator?.handle(
                    AnalyticsModel.MiveVanOpened(
                        getPlaybackUiState().miveVanUiState.bias.name
                    )
                )
            }
            // Raises the bottom margin for the panel; dismissing resets it to 0.
            setBottomMargin(resources.getDimensionPixelSize(R.dimen.player_video_controls_margin_for_key_moments))
        }
    }
}
