/*
 * Lets a tick through only while the player still exists and its repeatMode is 3.
 */
package app.player.playback

class IsPlayingPredicate(private val holder: PlayerEventTracker) : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean {
        return holder.playerRef.get()?.repeatMode == 3
    }
}
