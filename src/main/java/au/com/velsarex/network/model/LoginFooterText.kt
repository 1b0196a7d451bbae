package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass
import media.FontWeight

/**
 *
 * Login Page
 *
 * Footer Text
 *
 */
@JsonClass(generateAdapter = true)
data class LoginFooterText(
    val value: String?,
    val weight: FontWeight?
)
