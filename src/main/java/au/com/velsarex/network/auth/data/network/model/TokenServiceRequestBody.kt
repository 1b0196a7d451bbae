/*
 * Request body sent with the keys client_id and scope; the JSON key for scope is its property
 * name.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenServiceRequestBody(
    @Json(name = "client_id") val clientId: String,
    val scope: String,
)
