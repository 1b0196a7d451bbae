package app.playback.ads

import app.playback.state.OverlayState

/**
 * The ad overlay's state: hidden until an ad plays.
 */
data class AdOverlayUiState(val overlayState: OverlayState = OverlayState.HIDDEN)
