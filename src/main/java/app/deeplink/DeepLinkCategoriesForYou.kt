package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the categories tab (/categories).
 */
object DeepLinkCategoriesForYou : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkCategoriesForYou> = object : Parcelable.Creator<DeepLinkCategoriesForYou> {
        override fun createFromParcel(parcel: Parcel): DeepLinkCategoriesForYou {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkCategoriesForYou
        }

        override fun newArray(size: Int): Array<DeepLinkCategoriesForYou?> = arrayOfNulls(size)
    }
}
