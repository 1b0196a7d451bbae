package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 *
 * Login Page
 *
 * Header Images
 *
 */
@JsonClass(generateAdapter = true)
data class LoginHeaderImages(
    val posterImages: List<String>?,
    val posterImagesMobile: List<String>?
)
