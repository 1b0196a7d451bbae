/*
 * Favourites target with no data: it parcels a marker int of 1 and unparcels by reading and
 * discarding it.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkFavourites : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkFavourites> = object : Parcelable.Creator<DeepLinkFavourites> {
        override fun createFromParcel(parcel: Parcel): DeepLinkFavourites {
            parcel.readInt()
            return DeepLinkFavourites
        }

        override fun newArray(size: Int): Array<DeepLinkFavourites?> = arrayOfNulls(size)
    }
}
