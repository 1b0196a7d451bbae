package app.browse.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The classification badges of an item: rating and warning, empty when absent.
 */
@Parcelize
data class ItemBadges(
    val rating: String,
    val warning: String
) : Parcelable
