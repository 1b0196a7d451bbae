/*
 * Deep link content holding a URL for an external browser, parcelled as a single string.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkExternalBrowser(val url: String) : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkExternalBrowser> {
        override fun createFromParcel(parcel: Parcel): DeepLinkExternalBrowser {
            // A null string read back becomes an empty URL instead of failing.
            return DeepLinkExternalBrowser(parcel.readString().orEmpty())
        }

        override fun newArray(size: Int): Array<DeepLinkExternalBrowser?> = arrayOfNulls(size)
    }
}
