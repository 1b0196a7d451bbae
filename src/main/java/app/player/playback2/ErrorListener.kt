/*
 * Single-method callback contract that receives a Throwable through onError.
 */
package app.player.playback2

interface ErrorListener {
    fun onError(throwable: Throwable)
}
