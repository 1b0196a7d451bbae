/*
 * Handles a failed CDN header request. It restarts polling with a fresh Timer that runs
 * CdnCheckTask after the configured interval, but only when plugin.config is non-null. It then
 * logs a warning and calls onCdnFailed on every registered listener.
 */
package media.playlist

import http.HttpRequest
import java.util.Timer
import log.LogWriter

class CdnCheckFailureCallback(val detector: CdnSwitchDetector) : HttpRequest.OnErrorListener {

    override fun onRequestError() {
        val config = detector.plugin.config
        if (config != null) {
            val intervalMs = config.pollIntervalSeconds * 1000L
            detector.timer = Timer()
            detector.timer!!.scheduleAtFixedRate(CdnCheckTask(detector), intervalMs, intervalMs)
        }

        LogWriter.warn("CDN switch detection request failed")
        for (listener in detector.listeners) {
            listener.onCdnFailed()
        }
    }

    override fun onRequestAborted() {
    }

}
