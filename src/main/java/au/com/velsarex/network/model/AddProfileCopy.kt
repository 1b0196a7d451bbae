/*
 * Moshi model for add-profile copy with continue and cancel button texts; header, body and avatar
 * default to empty strings.
 */
package au.com.velsarex.network.model

import au.com.velsarex.profile.model.AddProfileCopyResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddProfileCopy(
    override val header: String? = "",
    override val body: String? = "",
    val avatar: String? = "",
    val continueButtonText: String?,
    val cancelButtonText: String?
): AddProfileCopyResource
