/*
 * Search deep link holding a query, parcelled as one string.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkSearch(val query: String) : DeepLinkContent() {
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(query)

    companion object CREATOR : Parcelable.Creator<DeepLinkSearch> {
        // The !! throws if a null string is read where the query should be.
        override fun createFromParcel(parcel: Parcel): DeepLinkSearch =
            DeepLinkSearch(parcel.readString()!!)

        override fun newArray(size: Int): Array<DeepLinkSearch?> = arrayOfNulls(size)
    }
}
