package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkProfile : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * This static CREATOR shadows the parent's, so a parcel rebuilds DeepLinkProfile, not
     * DeepLinkContent.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkProfile> = object : Parcelable.Creator<DeepLinkProfile> {
        override fun createFromParcel(parcel: Parcel): DeepLinkProfile {
            // Skips the placeholder int and hands back the one existing instance.
            parcel.readInt()
            return DeepLinkProfile
        }

        override fun newArray(size: Int): Array<DeepLinkProfile?> = arrayOfNulls(size)
    }
}
