/*
 * Holds three optional strings and reports body and header through CopyText; header and body
 * default to empty strings, and actionButtonText has no default.
 */
package au.com.velsarex.network.model

import app.common.core.model.copy.CopyText
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManageProfileCopy(

        @kotlin.jvm.JvmField val header: String? = "",

        @kotlin.jvm.JvmField val body: String? = "",

        @kotlin.jvm.JvmField val actionButtonText: String?
) : CopyText
{
    override fun bodyText(): String? = body

    override fun headerText(): String? = header
}
