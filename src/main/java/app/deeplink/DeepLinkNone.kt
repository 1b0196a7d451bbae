package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Stands for a deep link that leads nowhere in particular (/browse, /freebies, an unknown path); it opens the home tab.
 */
object DeepLinkNone : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkNone> = object : Parcelable.Creator<DeepLinkNone> {
        override fun createFromParcel(parcel: Parcel): DeepLinkNone {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkNone
        }

        override fun newArray(size: Int): Array<DeepLinkNone?> = arrayOfNulls(size)
    }
}
