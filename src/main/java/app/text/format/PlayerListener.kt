/*
 * Callback contract for events, state changes and release, with all three methods left to
 * implementers.
 */
package app.text.format

import app.player.control2.InteractionListener
import backpress.BackPressListener

interface PlayerListener {

    fun onEvent(playerEvent: BackPressListener)

    fun onStateChange(playerState: InteractionListener)

    fun release()

}
