/*
 * Forwards Cast framework state codes to the player repository's connection subject, mapping 1 to
 * 4 onto the matching CastConnectionState and any other code to UNKNOWN.
 */
package app.cast3

import app.rx.CastConnectionState
import com.google.android.gms.cast.framework.CastStateListener as f_2

/**
 * Listener for Cast connection state changes.
 */
class CastStateListener(
    private val manager: CastManager
) : f_2 {
    override fun onCastStateChanged(state: Int) {
        // Without a player repository the state change is dropped, not queued.
        val connectionState = manager.playerRepository?.connectionSubject
        if (connectionState != null) {
            connectionState.onNext(
                when (state) {
                    1 -> CastConnectionState.NO_DEVICES_AVAILABLE
                    2 -> CastConnectionState.NOT_CONNECTED
                    3 -> CastConnectionState.CONNECTING
                    4 -> CastConnectionState.CONNECTED
                    else -> CastConnectionState.UNKNOWN
                }
            )
        }
    }
}
