/*
 * Contract for supplying DRM tokens, session lifecycle hooks and error mapping.
 */
package app.drm

import app.error.PlayerError
import io.reactivex.Observable

interface DrmCallbacks {
    fun observeToken(): Observable<String>
    fun onSessionStart()
    fun onSessionEnd()

    fun mapError(e: Throwable): PlayerError
}
