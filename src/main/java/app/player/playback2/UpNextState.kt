/*
 * The three up-next card states; PlaybackController starts hidden.
 */
package app.player.playback2

enum class UpNextState {
    UP_NEXT_SHOWN, UP_NEXT_HIDDEN, UP_NEXT_LOADING
}
