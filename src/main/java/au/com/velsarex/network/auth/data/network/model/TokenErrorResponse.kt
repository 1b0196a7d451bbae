/*
 * Token error body; "error" and "error_description" are both required, non-null strings.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenErrorResponse(
    @Json(name = "error")
    val error: String,
    @Json(name = "error_description")
    val errorDescription: String
)
