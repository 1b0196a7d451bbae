package app.player.playback2

/**
 * Source of an on/off flag.
 */
interface FlagSource {
    fun isEnabled(): Boolean
}
