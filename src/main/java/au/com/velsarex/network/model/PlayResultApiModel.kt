/*
 * Holds a nullable PlayData list; forAlpha is mutable and defaults to true.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayResultApiModel(
    val data: List<PlayData>?,

    var forAlpha: Boolean? = true
)
