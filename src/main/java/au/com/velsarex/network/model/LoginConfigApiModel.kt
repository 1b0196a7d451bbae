/*
 * Holds four nullable parts of the login configuration and is decoded from JSON by a generated
 * Moshi adapter. equals, hashCode and toString are written by hand over all four properties, so
 * any property added later must be added to each of them.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginConfigApiModel(
    val title: LoginTitle?,
    val subtitle: String?,
    val headerImages: LoginHeaderImages?,
    val footer: LoginFooter?
) {

    /**
     * Equality of the nested parts relies on the equals of LoginTitle, LoginHeaderImages and
     * LoginFooter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginConfigApiModel) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (headerImages != other.headerImages) return false
        if (footer != other.footer) return false

        return true
    }

    /**
     * Null parts count as 0 in the 31-multiplier fold.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (headerImages?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginConfigApiModel(title=$title, subtitle=$subtitle, headerImages=$headerImages, footer=$footer)"
    }
}
