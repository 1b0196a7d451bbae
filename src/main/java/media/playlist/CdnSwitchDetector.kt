/*
 * Polls the stream's CDN by requesting the current stream URL and reading a response header, then
 * notifies CdnSwitchListener instances of a change or a failure. checkCdnSwitch sends the request.
 * Both the success and error callbacks arm a Timer whose CdnCheckTask calls checkCdnSwitch again,
 * so polling continues as a chain of single checks.
 */
package media.playlist

import http.HttpRequest
import java.util.Timer
import player.AdsPlayback

class CdnSwitchDetector(val plugin: AdsPlayback) {

    val headerName = "X-CDN"
    val listeners = ArrayList<CdnSwitchListener>()
    /**
     * Replaced on each response; CdnCheckTask cancels the previous Timer after its first run.
     */
    var timer: Timer? = null

    interface CdnSwitchListener {
        fun onCdnChanged(newUrl: String?)
        fun onCdnFailed()
    }

    fun checkCdnSwitch() {
        val dataState = plugin.dataState

        // With no data state, nothing is sent and no callback re-arms the timer, so polling stops.
        if (dataState != null) {
            var streamUrl = dataState.cdnUrl()
            if(streamUrl == null) {
                streamUrl = plugin.defaultUrl()
            }

            val headerRequest = HttpRequest(streamUrl, null)
            headerRequest.addOnSuccessListener(CdnHeaderCallback(this))
            headerRequest.addOnErrorListener(CdnCheckFailureCallback(this))
            headerRequest.send()
        }
    }

}
