package app.playback3

/**
 * Represents five values bundled into one.
 */
data class Penta<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)
