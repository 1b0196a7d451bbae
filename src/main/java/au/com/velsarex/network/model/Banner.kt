package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * A sponsor banner: the image shown on the splash screen and the link a click opens.
 */
@JsonClass(generateAdapter = true)
data class Banner(
    val imageUrl: String? = null,
    val link: String? = null
)
