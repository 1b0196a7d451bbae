/*
 * Holds a token service reply; all three fields are required and are read from snake_case JSON
 * keys.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenServiceResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "token_type") val tokenType: String,
)
