/*
 * Notifications deep link with no data. Its parcel form is a marker int of 1, which
 * createFromParcel reads and drops before returning the singleton.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkNotifications : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkNotifications> = object : Parcelable.Creator<DeepLinkNotifications> {
        override fun createFromParcel(parcel: Parcel): DeepLinkNotifications {
            parcel.readInt()
            return DeepLinkNotifications
        }

        override fun newArray(size: Int): Array<DeepLinkNotifications?> = arrayOfNulls(size)
    }
}
