/*
 * Holds the text of a delete-profile dialog and exposes header and body only through the
 * DialogCopy accessors. Both default to empty.
 */
package au.com.velsarex.network.model

import app.common.ui.profile.dialog.DialogCopy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteProfileCopy(
        private val header: String? = "",
        private val body: String? = "",
        val cancelButtonText: String?,
        val deleteButtonText: String?
) : DialogCopy {

    override fun body(): String? = body

    override fun header(): String? = header
}
