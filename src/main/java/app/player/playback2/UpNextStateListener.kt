/*
 * Callback that receives the up-next card's new state.
 */
package app.player.playback2

interface UpNextStateListener {
    fun onUpNextStateChanged(state: UpNextState)
}
