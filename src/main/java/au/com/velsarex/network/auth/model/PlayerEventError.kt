/*
 * Wraps a list of error bodies, which is empty when the JSON omits it.
 */
package au.com.velsarex.network.auth.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerEventError(
    val errors: List<PlayerEventErrorBody> = emptyList()
)
