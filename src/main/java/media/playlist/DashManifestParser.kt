/*
 * Resolves a DASH stream URL and container format from an MPD manifest for the MultiAsset base.
 * When no body is given, processUrl fetches the manifest with the supplied headers.
 * ManifestResponseCallback then feeds the body to parseManifest, while a request error just calls
 * finish. parseManifest follows a differing Location by fetching again; otherwise it picks a media
 * URL and format, stores url and manifest, and calls finish.
 */
package media.playlist

import http.HttpRequest
import java.util.regex.Pattern

class DashManifestParser(val headers:Map<String, String>?) : MultiAsset() {

    override fun isManifest(stream:String?): Boolean {
        return stream?.contains("<MPD") == true
    }

    override fun processUrl(url: String?, extraction:String?, stream: String?) {
        if(stream == null) {
            val manifestRequest = HttpRequest(url, null)

            if(headers != null) {
                manifestRequest.headers = headers
            }

            manifestRequest.httpMethod = 0
            manifestRequest.addOnSuccessListener(ManifestResponseCallback(this, url))
            manifestRequest.addOnErrorListener(object: HttpRequest.OnErrorListener {
                override fun onRequestError() {
                    this@DashManifestParser.finish()
                }

                override fun onRequestAborted() {}
            })
            manifestRequest.send()
        } else {
            parseManifest(url, stream)
        }
    }

    fun parseManifest(url: String?, stream: String?) {
        // These patterns have no DOTALL flag, so each match must sit on a single line of the
        // manifest. The greedy (.+) runs to the last closing tag on that line.
        val locationPattern = Pattern.compile(".*<Location>(.+)</Location>.*")
        val locationMatcher = locationPattern.matcher(stream)
        val locationUrl = if(locationMatcher.find()) locationMatcher.toMatchResult().group(1) else null
        // A Location equal to the current url is ignored, which stops a manifest that points at
        // itself from being fetched again and again.
        if(locationUrl != null && locationUrl != url) {
            processUrl(locationUrl, null, null)
            return
        }

        var resolvedUrl: String? = this.url
        var format: String? = null

        if (stream != null) {
            val baseUrlPattern = Pattern.compile(".*<BaseURL>(.+)</BaseURL>.*")
            val segmentUrlPattern = Pattern.compile(".*<SegmentURL.*media=\"([^\"]+)\".*")
            val segmentTemplatePattern = Pattern.compile(".*<SegmentTemplate.*media=\"([^\"]+)\".*")

            val baseUrlMatcher = baseUrlPattern.matcher(stream)
            val segmentUrlMatcher = segmentUrlPattern.matcher(stream)
            val segmentTemplateMatcher = segmentTemplatePattern.matcher(stream)

            // An unknown video subtype leaves format null, and that null still overwrites
            // this.format.
            val mimeTypePattern = Pattern.compile(".*<AdaptationSet.*mimeType=\"video/([^\"]+)\".*")
            val mimeTypeMatcher = mimeTypePattern.matcher(stream)
            if(mimeTypeMatcher.find()) {
                when (mimeTypeMatcher.toMatchResult().group(1)) {
                    "mp4" -> format = "MP4"
                    "m4s" -> format = "MP4"
                    "mp2t" -> format = "TS"
                    "cmfv" -> format = "CMF"
                }
                this.format = format
            }

            // Priority is BaseURL, then SegmentURL media, then SegmentTemplate media, then the
            // passed url.
            resolvedUrl = if(baseUrlMatcher.find()) {
                baseUrlMatcher.toMatchResult().group(1)
            } else if(segmentUrlMatcher.find()) {
                segmentUrlMatcher.toMatchResult().group(1)
            } else if(segmentTemplateMatcher.find()) {
                segmentTemplateMatcher.toMatchResult().group(1)
            } else {
                url
            }
        }

        // Relative picks fall back to url. For example, a BaseURL of video/ keeps the manifest's
        // own URL.
        if(resolvedUrl == null || !resolvedUrl.startsWith("http")) {
            resolvedUrl = url
        }

        this.url = resolvedUrl
        this.manifest = stream
        finish()
    }
}
