/*
 * Parcelable singleton deep-link target with no data of its own. Writing stores one marker int,
 * and reading consumes that int and returns the same object, so identity survives a round trip.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkFavorites : DeepLinkContent() {
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    // Reads back the marker int and returns the single instance
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkFavorites> = object : Parcelable.Creator<DeepLinkFavorites> {
        override fun createFromParcel(parcel: Parcel): DeepLinkFavorites = DeepLinkFavorites.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<DeepLinkFavorites?> = arrayOfNulls(size)
    }
}
