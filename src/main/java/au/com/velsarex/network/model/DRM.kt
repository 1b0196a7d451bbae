package au.com.velsarex.network.model

import kp.Json
import kp.JsonClass

/**
 * The key is the Widevine key system name. When it is absent, drmUrl takes its default of null.
 */
@JsonClass(generateAdapter = true)
data class DRM(
        @Json(name = "com.widevine.alpha")
        val drmUrl: DRMUrl? = null
)
