/*
 * Describes a JSON payload read and written by CDNPayloadJsonAdapter. Only useCDN is required.
 * drm_enabled may be left out but may not be null, and properties with defaults take them when
 * their keys are absent.
 */
package au.com.velsarex.network.player.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.drm2.NetworkStats

@JsonClass(generateAdapter = true)
data class CDNPayload(
        val useCDN: String,
        val streamSourcesPrefix: Int?,
        val network: NetworkStats?,
        val localisedRules: List<String>?,
        val mediaFormat: String? = "",
        @Json(name = "drm_mediaformat") val drmMediaFormat: String? = "",
        val ssai: Boolean? = false,
        @Json(name = "drm_enabled") val drmEnabled: Boolean = false,
        val drm: DRM? = null,
        val contentType: String? = ""
)
