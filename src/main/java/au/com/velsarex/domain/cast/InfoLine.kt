/*
 * Pairs an optional type string with an optional value string, both defaulting to null.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoLine(
    val type: String? = null,
    val value: String? = null
)
