package app.playback.ui

/**
 * Implements playback state lambda
 *
 * @constructor
 *
 * @property fragment the fragment hosting the player
 */
class PlaybackStateLambda(private val fragment: PlaybackFragment) : (Boolean) -> Unit {

    /**
     * When true, notifies the playback controller of the idle timeout
     *
     * @param it whether the idle timeout was reached
     */
    override fun invoke(it: Boolean) {
        // A false value is ignored, so the controller hears only that the timeout was reached,
        // never that it was left.
        if (it) {
            fragment.playbackController.onIdleTimeout()
        }
    }
}
