package app.playback.ui

import android.view.View
import app.playback.ads.AdUiState.AdControlsVisibility

class ResetPlaybackClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            playerViewModel.stopPlayback()
            playbackVm.adPlaybackController.apply {
                // The timer is disposed, when present, before the state change, so it stops
                // updating ad state. Controls then drop to PARTIAL.
                timerSubscription?.dispose()
                setAdUiState(adUiState.copy(adControlsVisibility = AdControlsVisibility.PARTIAL))
            }
        }
    }
}
