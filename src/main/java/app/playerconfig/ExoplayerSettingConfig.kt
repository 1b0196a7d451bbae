/*
 * Holds the player's buffer sizes and live-offset settings; minBufferMS and maxBufferMS both
 * default to 50,000 ms. Unlike the other player configs shown, it is not Parcelable.
 */
package app.playerconfig

data class ExoplayerSettingConfig(
    val minBufferMS: Int = 50_000,
    val maxBufferMS: Int = 50_000,
    val bufferForPlaybackMS: Int = 2500,
    val bufferForPlaybackAfterBufferMS: Int = 5000,
    val backBufferDurationMS: Int = 0,
    @Deprecated("Not supported in 2.11.3") val retainBackBufferFromKeyFrame: Boolean = false,
    val targetBufferBytes: Int = -1,
    val prioritizeTimeOverSizeThresholds: Boolean = false,

    // Live
    val liveTargetOffsetMs: Long = -9223372036854775807L,
    val liveMinOffsetMs: Long = -9223372036854775807L,
)
