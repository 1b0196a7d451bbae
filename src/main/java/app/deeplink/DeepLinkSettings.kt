/*
 * Settings target with no fields. It writes a marker int of 1, and unparcelling reads that int and
 * returns the singleton.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkSettings : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkSettings> = object : Parcelable.Creator<DeepLinkSettings> {
        override fun createFromParcel(parcel: Parcel): DeepLinkSettings {
            parcel.readInt()
            return DeepLinkSettings
        }

        override fun newArray(size: Int): Array<DeepLinkSettings?> = arrayOfNulls(size)
    }
}
