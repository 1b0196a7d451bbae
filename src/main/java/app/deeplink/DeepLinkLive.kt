/*
 * Live target with no fields. It writes a marker int of 1, and unparcelling skips it and returns
 * this singleton.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkLive : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkLive> = object : Parcelable.Creator<DeepLinkLive> {
        override fun createFromParcel(parcel: Parcel): DeepLinkLive {
            parcel.readInt()
            return DeepLinkLive
        }

        override fun newArray(size: Int): Array<DeepLinkLive?> = arrayOfNulls(size)
    }
}
