/*
 * Copy text with a button label, whose header and body default to empty strings when omitted.
 */
package au.com.velsarex.network.model

import au.com.velsarex.network.copy.CopyText
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectProfileCopy(
    override val header: String? = "",
    override val body: String? = "",
    val actionButtonText: String?
) : CopyText
