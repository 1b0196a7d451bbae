/*
 * A shared no-op callback, the default for PlaybackController.onPlayerEnded.
 */
package app.player.playback2

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
