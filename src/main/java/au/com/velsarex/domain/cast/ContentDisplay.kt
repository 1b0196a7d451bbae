/*
 * Holds the content shown for a CustomMessage, with every field nullable and defaulting to null.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDisplay(
    val images: Images? = null,
    val infoLine: List<InfoLine>? = null,
    val title: Title? = null,
    val synopsis: String? = null,
    val headline: String? = null
)
