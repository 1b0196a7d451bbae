package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkHome : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * This static CREATOR shadows the parent's, so unparcelling yields DeepLinkHome itself.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkHome> = object : Parcelable.Creator<DeepLinkHome> {
        override fun createFromParcel(parcel: Parcel): DeepLinkHome {
            // Skips the placeholder written above. The singleton is returned, so identity checks
            // still hold.
            parcel.readInt()
            return DeepLinkHome
        }

        override fun newArray(size: Int): Array<DeepLinkHome?> = arrayOfNulls(size)
    }
}
