package app.text.format

import app.player.control2.PlayerState
import app.player.playback2.PlayerEvent

/**
 * Implementers receive player events and state changes through separate callbacks.
 */
interface PlayerListener {

    fun onEvent(playerEvent: PlayerEvent)

    fun onStateChange(playerState: PlayerState)

    fun release()

}
