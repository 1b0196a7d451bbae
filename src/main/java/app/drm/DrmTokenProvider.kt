/*
 * Token fetching and session hooks, plus ErrorHandler's error handling.
 */
package app.drm

import app.controllers.ErrorHandler
import io.reactivex.Observable

interface DrmTokenProvider : ErrorHandler {
    fun fetchToken(): Observable<String>
    fun onSessionStart()
    fun onSessionEnd()
}
