package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the kids tab (/kids).
 */
object DeepLinkKids : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkKids> = object : Parcelable.Creator<DeepLinkKids> {
        override fun createFromParcel(parcel: Parcel): DeepLinkKids {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkKids
        }

        override fun newArray(size: Int): Array<DeepLinkKids?> = arrayOfNulls(size)
    }
}
