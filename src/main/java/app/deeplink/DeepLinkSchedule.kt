/*
 * Parcelable singleton deep-link target with no data of its own. Writing stores one marker int,
 * and reading consumes that int and returns the same object, so identity survives a round trip.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkSchedule : DeepLinkContent() {
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    // Reads back the marker int and returns the single instance
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkSchedule> = object : Parcelable.Creator<DeepLinkSchedule> {
        override fun createFromParcel(parcel: Parcel): DeepLinkSchedule = DeepLinkSchedule.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<DeepLinkSchedule?> = arrayOfNulls(size)
    }
}
