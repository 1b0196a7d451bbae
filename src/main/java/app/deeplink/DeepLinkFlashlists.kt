package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the watch lists tab (/flashlists).
 */
object DeepLinkFlashlists : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkFlashlists> = object : Parcelable.Creator<DeepLinkFlashlists> {
        override fun createFromParcel(parcel: Parcel): DeepLinkFlashlists {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkFlashlists
        }

        override fun newArray(size: Int): Array<DeepLinkFlashlists?> = arrayOfNulls(size)
    }
}
