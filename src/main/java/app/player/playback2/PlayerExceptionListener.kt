package app.player.playback2

import u4.r1_2

/**
 * Exceptions arrive with the player's own type, not as Throwable.
 */
interface PlayerExceptionListener {
    fun onException(e: r1_2)
}
