package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * DeepLinkContent is the parcelable base class for the content a deep link navigates to
 */
open class DeepLinkContent : Parcelable {

    final override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This placeholder int is read back and discarded by createFromParcel, so both sides must
        // change together.
        parcel.writeInt(1)
    }

    /**
     * Naming the companion CREATOR exposes the static field Android needs for unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DeepLinkContent> {
        override fun createFromParcel(parcel: Parcel): DeepLinkContent {
            parcel.readInt()
            return DeepLinkContent()
        }

        override fun newArray(size: Int): Array<DeepLinkContent?> = arrayOfNulls(size)
    }
}
