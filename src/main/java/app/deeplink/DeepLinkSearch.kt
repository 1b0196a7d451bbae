package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkSearch : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * This static CREATOR replaces the inherited one, so unparcelling yields DeepLinkSearch
     * itself.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkSearch> = object : Parcelable.Creator<DeepLinkSearch> {
        override fun createFromParcel(parcel: Parcel): DeepLinkSearch {
            // Consumes the placeholder int. The shared singleton is returned rather than a new
            // instance.
            parcel.readInt()
            return DeepLinkSearch
        }

        override fun newArray(size: Int): Array<DeepLinkSearch?> = arrayOfNulls(size)
    }
}
