/*
 * Receives an event's start and end, each with its PlayerParams.
 */
package app.player.playback2

import app.browse.model.PlayerParams

interface UpNextEventListener {
    fun onEventStarted(params: PlayerParams)
    fun onEventEnded(params: PlayerParams)
}
