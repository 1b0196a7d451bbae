/*
 * Wraps an optional DRMUrl read from the JSON key "com.widevine.alpha", defaulting to null.
 */
package au.com.velsarex.network.player.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import playback.DRMUrl

@JsonClass(generateAdapter = true)
data class DRM(
        @Json(name = "com.widevine.alpha")
    val drmUrl: DRMUrl? = null
)
