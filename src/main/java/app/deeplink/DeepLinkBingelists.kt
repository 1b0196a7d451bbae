package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the watch lists tab (/bingelists).
 */
object DeepLinkBingelists : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkBingelists> = object : Parcelable.Creator<DeepLinkBingelists> {
        override fun createFromParcel(parcel: Parcel): DeepLinkBingelists {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkBingelists
        }

        override fun newArray(size: Int): Array<DeepLinkBingelists?> = arrayOfNulls(size)
    }
}
