/*
 * Feeds a fetched HLS playlist back to its parser: it saves the body as manifest and resolves the
 * first entry against the URL the playlist came from.
 */
package media.playlist

import http.HttpRequest
import java.net.HttpURLConnection

class HlsResponseCallback(
    val parser: HlsManifestParser,
    val url:String
): HttpRequest.OnSuccessListener  {
    //Handle response received
    override fun onRequestSuccess(connection: HttpURLConnection, responseBody: String?, headers: Map<String, List<String>>) {
        parser.manifest = responseBody
        parser.processUrl(responseBody, url, responseBody)
    }
}
