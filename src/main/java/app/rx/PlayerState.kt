/*
 * Lists the playback states a cast player can report.
 */
package app.rx

enum class PlayerState {
    PLAYER_STATE_UNKNOWN,
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PLAYING,
    PLAYER_STATE_PAUSED,
    PLAYER_STATE_BUFFERING,
    PLAYER_STATE_LOADING
}
