/*
 * Single-method callback that is handed a PlayerBuilder on each update.
 */
package app.text.format

import app.playback4.PlayerBuilder

interface UpdateListener {
    fun onUpdate(builder: PlayerBuilder)
}
