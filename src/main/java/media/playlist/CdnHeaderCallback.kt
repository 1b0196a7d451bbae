/*
 * Handles a successful CDN header request. It arms a new Timer for the next CdnCheckTask, then
 * finds the response header whose name contains the detector's headerName. It passes that header's
 * value to every listener through onCdnChanged.
 */
package media.playlist

import http.HttpRequest
import java.net.HttpURLConnection
import java.util.Timer

class CdnHeaderCallback(val detector: CdnSwitchDetector): HttpRequest.OnSuccessListener {
    override fun onRequestSuccess(connection: HttpURLConnection?, response: String?, headers: MutableMap<String, MutableList<String>>?) {
        val config = detector.plugin.config

        if (config != null) {
            // For example, pollIntervalSeconds 30 gives 30000 ms as both the initial delay and the
            // period.
            val intervalMs = config.pollIntervalSeconds * 1000L
            detector.timer = Timer()
            detector.timer!!.scheduleAtFixedRate(CdnCheckTask(detector), intervalMs, intervalMs)
        }

        var newHeader: String? = null
        for (entry in headers!!) {
            if (entry == null) continue
            // The match is a case-sensitive substring test, so keys X-CDN and X-CDN-Pop both
            // match. The last matching key iterated wins, and only its first value is kept;
            // listeners receive null if no key matches.
            if(entry.key != null && entry.key!!.indexOf(detector.headerName, 0) > -1) {
                newHeader = entry.value[0]
            }
        }

        for(listener in detector.listeners) {
            listener.onCdnChanged(newHeader)
        }
    }
}
