/*
 * One error entry with nullable title, detail and code, each defaulting to an empty string.
 */
package au.com.velsarex.network.auth.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerEventErrorBody(
    val title: String? = "",
    val detail: String? = "",
    val code: String? = ""
)
