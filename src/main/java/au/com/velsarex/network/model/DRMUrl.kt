package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * A missing key gives the empty string, but an explicit JSON null gives null.
 */
@JsonClass(generateAdapter = true)
data class DRMUrl(
        /**
         * A URL (`String`) to a DRM licensing server.
         */
        val licenseUri: String? = ""
)
