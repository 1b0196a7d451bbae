/*
 * Passes a fetched MPD body to its DashManifestParser and keeps the request URL, so a matching
 * Location is not fetched again.
 */
package media.playlist

import http.HttpRequest
import java.net.HttpURLConnection

class ManifestResponseCallback (
    val parser: DashManifestParser,
    val url: String?
): HttpRequest.OnSuccessListener {
    //Handle response received
    override fun onRequestSuccess(connection: HttpURLConnection, response: String, headers: Map<String, List<String>>) {
        parser.manifest = response
        parser.parseManifest(url, response)
    }
}
