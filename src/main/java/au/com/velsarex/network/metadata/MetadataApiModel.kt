/*
 * Describes the metadata JSON as Moshi reads it, as one root object with nested groups for base
 * URLs, versions, feature flags, trailers and rate-us settings. Almost every property is nullable
 * with a null default. An absent key therefore leaves that value null, so callers must handle null
 * for each field. @Json renames connect JSON keys that differ from the Kotlin names, such as
 * base_urls, market_url and version_code. Parsing goes through the generated-style adapter that
 * follows.
 */
package au.com.velsarex.network.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataApiModel(
    @Json(name = "base_urls") val baseUrls: BaseUrls? = null,
    val versions: Versions? = null,
    val features: Features? = null,
    val autoscrollTimer: Int? = null,
    val backToHomeExpirySeconds: Long? = null,
    val trailers: Trailers? = null,
    val rateUs: RateUs? = null
) {

    /**
     * Each short JSON key such as "api" or "cdn" maps to a property ending in Url.
     */
    @JsonClass(generateAdapter = true)
    data class BaseUrls(
        @Json(name = "api") val apiUrl: String? = null,
        @Json(name = "cdn") val cdnUrl: String? = null,
        @Json(name = "play") val playUrl: String? = null,
        @Json(name = "profile") val profileUrl: String? = null,
        @Json(name = "billing") val billingUrl: String? = null,
        @Json(name = "signUp") val signUpUrl: String? = null,
        @Json(name = "preferences") val preferencesUrl: String? = null,
        @Json(name = "bingePlay") val bingePlayUrl: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Features(
        val heroAutoScroll: Boolean? = null,
        val castUpNext: Boolean? = null,
        val closedCaptions: Boolean? = null,
        val rateUs: Boolean? = null,
        val autoplayTrailers: Boolean? = null,
        val kidsSection: Boolean? = null,
        val recommendationChannel: Boolean? = null,
        val chromecastUpNext: Boolean? = null
    )

    /**
     * Unlike the other nested types, neither field has a default, so code constructing a Version
     * directly must pass both values.
     */
    @JsonClass(generateAdapter = true)
    data class Version(
        @Json(name = "version_code") val versionCode: Int?,
        @Json(name = "tv_version_code") val tvVersionCode: Int?
    )

    /**
     * force holds a nested Version object and, like Version's fields, has no default value.
     */
    @JsonClass(generateAdapter = true)
    data class Versions(
        val force: Version?,
        @Json(name = "market_url") val marketUrl: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Trailers(
        val autoplayTimer: Int? = null,
        val autoscrollTimer: Int? = null
    )

    /**
     * Durations and delays are plain numbers here; their units are not given by this model.
     */
    @JsonClass(generateAdapter = true)
    data class RateUs(
        val duration: Long? = null,
        val buffer: Float? = null,
        val promptShortDelay: Long? = null,
        val promptLongDelay: Long? = null
    )
}
