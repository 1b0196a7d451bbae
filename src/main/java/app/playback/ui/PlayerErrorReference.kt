package app.playback.ui

/**
 * Implements player error flow and reference to pass into the playback state machine
 *
 * @constructor
 *
 * @property receiver the fragment hosting the player
 */
class PlayerErrorReference(private val receiver: PlaybackFragment) : (Throwable) -> Unit {

    /**
     * Handles player error flow
     *
     * @param it The [Throwable] emitted from the playback state machine
     */
    override fun invoke(it: Throwable) {
        // All handling is delegated to the fragment; this class only adapts it to a function type.
        receiver.handlePlayerError(it)
    }
}
