/*
 * Parcelable identifiable that wraps a single string id.
 */
package app.playback3

import android.os.Parcelable
import app.browse.model.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashVideoChannelID(
    override val id: String
) : Identifiable, Parcelable
