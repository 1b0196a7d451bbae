/*
 * Moshi model for the copy shown when adding a first profile; header, body and avatar default to
 * empty strings when missing.
 */
package au.com.velsarex.network.model

import au.com.velsarex.profile.model.AddProfileCopyResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFirstProfileCopy(
    override val header: String? = "",
    override val body: String? = "",
    val avatar: String? = "",
    val continueButtonText: String?
): AddProfileCopyResource
