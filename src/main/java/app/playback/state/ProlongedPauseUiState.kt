package app.playback.state

/**
 * By default both metadata and controls show, and didReset and restartTimer are false.
 */
data class ProlongedPauseUiState(
    val didReset: Boolean = false,
    val restartTimer: Boolean = false,
    val controlsVisibility: ControlsVisibility = ControlsVisibility.METADATA_AND_CONTROLS,
) {
    /**
     * Specifies the player controls' visibility.
     */
    enum class ControlsVisibility {
        /** shows both the player controls and the video metadata */
        METADATA_AND_CONTROLS,

        /** only shows the video metadata */
        METADATA
    }
}
