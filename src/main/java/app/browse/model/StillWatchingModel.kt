/*
 * Holds four optional fields, all null by default, and parcels them; the creator must read them in
 * the write order: icon URL, timer flag and value, copy, button label.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class StillWatchingModel(
    val iconUrl: String? = null,
    val timerSeconds: Long? = null,
    val copy: String? = null,
    val buttonLabel: String? = null
) : Parcelable {

    internal class StillWatchingModelCreator : Parcelable.Creator<StillWatchingModel> {
        override fun createFromParcel(source: Parcel): StillWatchingModel {
            val iconUrl = source.readString()
            // An int flag comes before the Long so that null survives the round trip: 30 writes 1
            // and then 30, while null writes only 0.
            val timerSeconds =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }
            val copy = source.readString()
            val buttonLabel = source.readString()
            return StillWatchingModel(iconUrl, timerSeconds, copy, buttonLabel)
        }

        override fun newArray(size: Int): Array<StillWatchingModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StillWatchingModel> = StillWatchingModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null strings pass through writeString and come back as null from readString.
        dest.writeString(iconUrl)

        if (timerSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timerSeconds)
        }

        dest.writeString(copy)
        dest.writeString(buttonLabel)
    }
}
