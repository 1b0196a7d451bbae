/*
 * Holds the Widevine entry, read from the JSON key "com.widevine.alpha" as a nested DRMUrl.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DRM(
        @Json(name = "com.widevine.alpha")
        val drmUrl: DRMUrl? = null
)
