/*
 * Handles the response to a URL resolution request for a PanelRequest. The candidate URL is
 * result.url from a JSON body, or else the connection's own URL. If the candidate differs from
 * originalUrl, resolution restarts on it. Otherwise the first Location header, or originalUrl if
 * there is none, is stored as the final url, with the body stored as manifest.
 */
package media.playlist

import http.HttpRequest
import java.net.HttpURLConnection
import log.LogWriter
import org.json.JSONException
import org.json.JSONObject

class JsonResultCallback(val originalUrl: String?, val resolver:PanelRequest) : HttpRequest.OnSuccessListener {

    //Handle response received
    override fun onRequestSuccess(
        connection: HttpURLConnection,
        responseBody: String?,
        headers: Map<String, List<String>>
    ) {
        var finalUrl = connection.url.toString()
        try {
            val jsonObject = JSONObject(responseBody)
            finalUrl = jsonObject.getJSONObject("result").getString("url")
        } catch (jse: JSONException) {
            LogWriter.warn("Response isn't a JSON object")
        } finally {
            // With a null originalUrl, this always takes the finishing branch.
            if (originalUrl != null && finalUrl != originalUrl) {
                resolver.processUrl(finalUrl, null, null)
            } else {
                var streamUrl = originalUrl
                val locations = connection.headerFields["Location"]
                if (locations != null) {
                    val redirected = locations[0]
                    if (redirected != null) streamUrl = redirected
                }
                resolver.url = streamUrl
                resolver.manifest = responseBody
                resolver.finish()
            }
        }
    }
}
