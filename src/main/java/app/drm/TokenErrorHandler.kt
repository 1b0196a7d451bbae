/*
 * Error callback for token requests: passes the error to mapError, then logs it.
 */
package app.drm

import logging.Logger

class TokenErrorHandler(private val owner: DrmTokenManager) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.tokenSource!!.mapError(error)
        Logger.e(error, "DRM: Failure to get drm token")
    }
}
