/*
 * Describes a CDN result as Moshi maps it from JSON: useCDN must be present, while missing
 * optional keys take the defaults shown.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CDNResultApiModel(
    val useCDN: String,
    val network: NetworkStats?,
    val localisedRules: List<String>?,
    val mediaFormat: String? = "",
    @Json(name = "drm_mediaformat")
    val drmMediaFormat: String? = "",
    @Json(name = "drm_enabled")
    val drmEnabled: Boolean? = false,
    val drm: DRM? = null,
    val contentType: String? = "",
    val ssai: Boolean? = false
)
