/*
 * Nullable type and value pair that Moshi maps to and from JSON.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    val type: String? = null,
    val value: String? = null
)
