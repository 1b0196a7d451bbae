/*
 * Holds a device-code response read by Moshi. Each snake_case JSON key maps to a camelCase
 * property, and all six are required and non-null.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceCode(
    @Json(name = "device_code")
    val deviceCode: String,
    @Json(name = "user_code")
    val userCode: String,
    @Json(name = "verification_uri")
    val verificationUrl: String,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "interval")
    val interval: Int,
    @Json(name = "verification_uri_complete")
    val verificationUrlComplete: String
)
