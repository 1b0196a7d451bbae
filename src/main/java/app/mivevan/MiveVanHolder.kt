package app.mivevan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.playback.state.PlaybackUiState
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM

/**
 * Groups the shared state and the listener the panel needs; the VM itself serves as the listener.
 */
class MiveVanHolder(
    miveVanVM: PlaybackVM,
    vmPlaybackUiState: MutableLiveData<PlaybackUiState>,
    val isCompact: Boolean
) {
    /**
     * The key moment UI state (read only).
     */
    val uiStateData: LiveData<PlaybackUiState> = vmPlaybackUiState

    /**
     * The listener that receives key moment interactions from the UI.
     */
    val presenter: AlveVioListener = miveVanVM
}
