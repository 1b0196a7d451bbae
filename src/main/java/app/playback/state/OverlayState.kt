package app.playback.state

/**
 * Whether the ad overlay shows over the player. A new video's load hides it until its ads play.
 */
enum class OverlayState {
    VISIBLE, HIDDEN
}
