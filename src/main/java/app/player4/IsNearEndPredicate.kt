package app.player4

import androidx.media3.common.C

class IsNearEndPredicate(private val player: PlayerFacade) : (Long) -> Boolean {
    override fun invoke(it: Long): Boolean {
        // Near the end once all that is left to play is buffered: 12000 ms left against 30000 ms
        // buffered gives true. An unknown duration counts as nothing left, so it gives true too.
        val bufferDurationMS = player.self.totalBufferedDuration
        val bufferLengthMS = if (player.self.duration == C.TIME_UNSET) 0L else player.self.duration - player.self.currentPosition
        return bufferLengthMS <= bufferDurationMS
    }
}
