package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the account sheet (/my-account).
 */
object DeepLinkMyAccount : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkMyAccount> = object : Parcelable.Creator<DeepLinkMyAccount> {
        override fun createFromParcel(parcel: Parcel): DeepLinkMyAccount {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkMyAccount
        }

        override fun newArray(size: Int): Array<DeepLinkMyAccount?> = arrayOfNulls(size)
    }
}
