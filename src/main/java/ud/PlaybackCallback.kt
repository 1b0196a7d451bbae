package ud

/**
 * Run when the player in container slot [index] is clicked. The host has nothing to do here:
 * in multi-view the player's own touch listener selects the slot.
 */
class PlaybackCallback(
    val fragment: MultiPlaybackFragment,
    val index: Int
) : () -> Unit {
    override fun invoke() {
    }
}
