package app.playback.state

/**
 * PlaybackUiState defaults to HIDDEN, not DEFAULT, so controls start off-screen.
 */
enum class PlayerControlsState {
    /** Default control overlay state. */
    DEFAULT,

    /** State when the key moments overlay is shown. */
    KEY_MOMENTS,

    /** State when the prolonged pause overlay is shown. */
    PROLONGED_PAUSE,

    /** State when ads are shown. */
    ADS,

    /** Hides the player controls. */
    HIDDEN
}
