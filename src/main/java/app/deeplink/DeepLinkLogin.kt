/*
 * Login deep link with no payload; one marker int is written, then read and ignored on the way
 * back.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkLogin : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Static CREATOR that yields the singleton instead of a new base object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkLogin> = object : Parcelable.Creator<DeepLinkLogin> {
        override fun createFromParcel(parcel: Parcel): DeepLinkLogin {
            parcel.readInt()
            return DeepLinkLogin
        }

        override fun newArray(size: Int): Array<DeepLinkLogin?> = arrayOfNulls(size)
    }
}
