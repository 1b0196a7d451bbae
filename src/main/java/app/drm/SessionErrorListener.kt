/*
 * On any DRM session manager error, calls onSessionStart on the owner's token source, if present,
 * then logs the error.
 */
package app.drm

import androidx.media3.exoplayer.analytics.AnalyticsListener
import logging.Logger

class SessionErrorListener(
    private val owner: DrmTokenManager
) : AnalyticsListener {
    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        owner.tokenSource?.onSessionStart()
        Logger.e(error, "DRM: session manager error and setting new token")
    }
}
