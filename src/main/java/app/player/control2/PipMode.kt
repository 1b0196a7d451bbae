package app.player.control2

/**
 * Read by onUserLeaveHint in PlaybackActivity to decide whether PiP starts.
 */
enum class PipMode { ALWAYS, PLAYING, NEVER }
/**
 * The different modes the player can react to when entering PiP mode.
 * In ALWAYS mode, playback will enter PiP regardless of whether it
 * is paused or playing.
 * In PLAYING mode, playback will only enter PiP if it is playing.
 * In NEVER mode, playback will never enter PiP.
 */
