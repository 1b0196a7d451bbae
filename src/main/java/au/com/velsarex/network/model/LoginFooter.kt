/*
 * Wraps an optional list of footer text entries. Equality and hash delegate to the list, and a
 * null list hashes to 0.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginFooter(
    val text: List<LoginFooterText>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFooter) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoginFooter(text=$text)"
    }
}
