/*
 * Help target without data; the parcel carries only a marker int, and reading it back returns the
 * same singleton.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkHelp : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * A static CREATOR on this object shadows the base class one for Help.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkHelp> = object : Parcelable.Creator<DeepLinkHelp> {
        override fun createFromParcel(parcel: Parcel): DeepLinkHelp {
            parcel.readInt()
            return DeepLinkHelp
        }

        override fun newArray(size: Int): Array<DeepLinkHelp?> = arrayOfNulls(size)
    }
}
