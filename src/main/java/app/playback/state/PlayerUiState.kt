package app.playback.state

import app.browse.model.PlayerParams

/**
 * With all defaults there is no player and every view flag is false.
 */
data class PlayerUiState(
    val playerId: PlayerParams? = null,
    val isMultiEnabled: Boolean = false,
    val trayUiState: TrayUiState = TrayUiState(),
    val isInMultiView: Boolean = false,
    val isInFullView: Boolean = false,
    val isInLandscape: Boolean = false,
    /** Set by the player screen that shows the players full screen (MobilePlayerFragment). */
    val isFullscreen: Boolean = false,
)
