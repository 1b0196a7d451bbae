package app.player4

class IsNearEndPredicate(private val player: PlayerFacade) : (Long) -> Boolean {
    override fun invoke(it: Long): Boolean {
        // Missing values count as 0, so if both are missing the result is true; 12000 against
        // 30000 also gives true.
        val bufferDurationMS = player.self.videoFormat?.frameRate?.toInt() ?: 0
        val bufferLengthMS = player.self.videoDecoderCounters?.maxConsecutiveDroppedBufferCount ?: 0
        return bufferLengthMS <= bufferDurationMS
    }
}
