package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the channels tab (/channels).
 */
object DeepLinkChannelForYou : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkChannelForYou> = object : Parcelable.Creator<DeepLinkChannelForYou> {
        override fun createFromParcel(parcel: Parcel): DeepLinkChannelForYou {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkChannelForYou
        }

        override fun newArray(size: Int): Array<DeepLinkChannelForYou?> = arrayOfNulls(size)
    }
}
