/*
 * Parcelable holder for a navigate flag plus eleven optional strings describing a click-through
 * target. A Parcel carries no field names, so writeToParcel and createFromParcel must handle the
 * fields in the same order.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeeplinkClickThrough(
    val navigate: Boolean,
    val asset: String?,
    val show: String?,
    val channel: String?,
    val season: String?,
    val movie: String?,
    val url: String?,
    val type: String?,
    val flashpoint: String?,
    val genre: String?,
    val subgenre: String?,
    val collection: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero int
        // as true.
        writeInt(if (navigate) 1 else 0)
        writeString(asset)
        writeString(show)
        writeString(channel)
        writeString(season)
        writeString(movie)
        writeString(url)
        writeString(type)
        writeString(flashpoint)
        writeString(genre)
        writeString(subgenre)
        writeString(collection)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkClickThrough> {
        /**
         * Reads follow the exact write order; a string written as null reads back as null, so
         * absent fields survive the round trip.
         */
        override fun createFromParcel(parcel: Parcel): DeeplinkClickThrough = DeeplinkClickThrough(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )
        override fun newArray(size: Int): Array<DeeplinkClickThrough?> = arrayOfNulls(size)
    }
}
