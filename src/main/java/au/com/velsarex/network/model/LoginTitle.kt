/*
 * Login title data: styled lines, a type and a value; lines default to empty.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginTitle(
    val lines: List<LoginTitleLine>? = emptyList(),
    val type: String?,
    val value: String?
)
