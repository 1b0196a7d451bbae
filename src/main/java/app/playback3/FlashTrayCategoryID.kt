/*
 * Parcelable category id that pairs a panel id with a panel link, which may be null.
 */
package app.playback3

import android.os.Parcelable
import app.browse.model.CategoryId
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashTrayCategoryID(
    val id: String,
    val url: String?
) : CategoryId, Parcelable
