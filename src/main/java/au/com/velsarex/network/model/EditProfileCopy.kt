/*
 * Holds the text of an edit-profile dialog and exposes header and body only through the DialogCopy
 * accessors. Both default to empty strings.
 */
package au.com.velsarex.network.model

import app.common.ui.profile.dialog.DialogCopy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileCopy(
        private val header: String? = "",
        private val body: String? = "",
        val actionButtonText: String?,
        val deleteButtonText: String?
) : DialogCopy {

    override fun body(): String? = body

    override fun header(): String? = header
}
