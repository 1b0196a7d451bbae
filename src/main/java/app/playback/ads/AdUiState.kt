/*
 * Immutable ad overlay snapshot kept in PlaybackUiState; the controller swaps in copy() results
 * rather than mutating it.
 */
package app.playback.ads

import java.time.Duration

/**
 * numberOfAdCurrentlyPlaying is one-based, so the second of three ads gives 2; both counts reset
 * to 0 outside a break.
 */
data class AdUiState(
    val numberOfAdsToShow: Int = 0,
    val numberOfAdCurrentlyPlaying: Int = 0,
    val currentAdDurationRemaining: Duration = Duration.ZERO,
    val currentAdDuration: Duration = Duration.ZERO,
    val currentAdElapsedDuration: Duration = Duration.ZERO,
    val bufferedDuration: Duration = Duration.ZERO,
    val enteredAdControlState: Boolean = false,
    val exitedAdControlState: Boolean = false,
    val adControlsVisibility: AdControlsVisibility = AdControlsVisibility.FULL,
    val skipCurrentAdGroup: Boolean = false,
) {
    enum class AdControlsVisibility {
        FULL, PARTIAL
    }
}
