/*
 * Resolves an HLS stream by walking playlists until a media segment URL is found. processUrl takes
 * the first URL-like token in the body and makes it absolute against the playlist URL. If that
 * token is another playlist, it is fetched, and HlsResponseCallback re-enters processUrl with the
 * reply. Otherwise the URL is recorded with its container format and finish is called. Request
 * errors and bodies with no match also end in finish.
 */
package media.playlist

import http.HttpRequest
import java.util.Locale
import java.util.regex.Pattern
import log.LogWriter

class HlsManifestParser(val headers: Map<String, String>?) : MultiAsset() {

    /**
     * Captures a lazy run of non-space characters ending in one of the listed extensions, followed
     * by a query, a line break or the end of input. Group 2 is the extension including its dot.
     */
    private val pattern: Pattern by lazy {
        Pattern.compile(
        """(\S*?(\.m3u8|\.m3u|\.ts|\.mp4|\.m4s|\.cmfv)(?:\?\S*|\n|\r|${'$'}))""",
        Pattern.CASE_INSENSITIVE
        )
    }

    init {
        url = null
    }

    override fun isManifest(content: String?): Boolean {
        return content?.contains("#EXTM3U") == true
    }

    override fun processUrl(fallbackUrl: String?, playlistUrl: String?, responseBody: String?) {
        val url = playlistUrl ?: fallbackUrl ?: ""
        // Splitting ,URI= onto a new line and dropping quotes turns an attribute such as
        // URI="a.m3u8" into a bare token. Without this, the match would start at the tag's first
        // character and take the whole tag line.
        val verify = (responseBody ?: fallbackUrl)?.replace(",URI=", "\n")?.replace("\"", "")

        val matcher = pattern.matcher(verify)
        if(matcher.find()) {
            val extraction = matcher.toMatchResult()
            var streamUrl = extraction.group(1)
            val extension = extraction.group(2)
            if(streamUrl != null && extension != null) {
                streamUrl = streamUrl.trim()
                val urlSlash = url.lastIndexOf('/')
                if (!streamUrl.lowercase(Locale.getDefault()).startsWith("http") && urlSlash >= 0) {
                    if (streamUrl.toCharArray()[0] == '/' && streamUrl.toCharArray()[1] != '/') { // Stream URL starts with only one slash
                        val hostStart = url.indexOf('/') + 1
                        val pathStart = url.substring(hostStart, url.length).indexOf('/') + 1 + hostStart
                        streamUrl = url.substring(
                            0,
                            url.substring(pathStart, url.length).indexOf('/') + pathStart
                        ) + streamUrl
                    } else {
                        streamUrl = url.substring(0, urlSlash + 1) + streamUrl
                    }
                }
                if (extension.endsWith("m3u8") || extension.endsWith("m3u")) {
                    val resultRequest = HttpRequest(streamUrl, null)
                    if(headers != null) {
                        resultRequest.headers = headers
                    }

                    resultRequest.addOnSuccessListener(HlsResponseCallback(this, streamUrl))
                    resultRequest.addOnErrorListener(object: HttpRequest.OnErrorListener {
                        override fun onRequestError() {
                            this@HlsManifestParser.finish()
                        }

                        override fun onRequestAborted(){}
                    })
                    resultRequest.send()
                } else {
                    this.format = when {
                        extension.endsWith("mp4") || extension.endsWith("m4s") -> "MP4"
                        extension.endsWith("ts") -> "TS"
                        extension.endsWith("cmfv") -> "CMF"
                        else -> null
                    }
                    this.url = streamUrl
                    this.finish()
                }
            } else {
                this.url = streamUrl
                this.finish()
            }
        } else {
            LogWriter.logError("Parse HLS Regex couldn't match.")
            this.finish()
        }
    }
}
