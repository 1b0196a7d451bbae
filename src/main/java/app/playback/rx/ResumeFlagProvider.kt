/*
 * Answers every tick with PlayerStateHolder's playbackStarted flag and ignores the tick value.
 */
package app.playback.rx

class ResumeFlagProvider(
    private val playerStateHolder: PlayerStateHolder
): (Long) -> Boolean {

    override fun invoke(state: Long): Boolean = playerStateHolder.playbackStarted
}
