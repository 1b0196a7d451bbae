package app.logging

/** The player's figures at one moment (ms): position, duration and the buffered position and length. */
class PlaybackSnapshot {
    var position: Long = 0
    var duration: Long = 0
    var bufferedPosition: Long = 0
    var bufferedDuration: Long = 0

    fun reset() {
        position = 0
        duration = 0
        bufferedPosition = 0
        bufferedDuration = 0
    }

    fun clear() = reset()
}
