/*
 * One line of login title text with an optional font size.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass
import media.FontSize

@JsonClass(generateAdapter = true)
data class LoginTitleLine(
    val size: FontSize?,
    val value: String?
)
