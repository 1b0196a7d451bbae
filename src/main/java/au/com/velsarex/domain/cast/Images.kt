/*
 * Wraps a single nullable tile string.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    val tile: String?
)
