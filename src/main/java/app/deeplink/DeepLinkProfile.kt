/*
 * Profile deep link carrying add and edit flags and an optional profile id, parcelled as two ints
 * then a nullable string.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkProfile(val actionAdd: Boolean = false, val actionEdit: Boolean = false, val profileId: String? = null) :
    DeepLinkContent() {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (actionAdd) 1 else 0)
        writeInt(if (actionEdit) 1 else 0)
        writeString(profileId)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkProfile> {
        /**
         * Reads back in write order. Any nonzero int counts as true, so true and false round-trip
         * as 1 and 0.
         */
        override fun createFromParcel(parcel: Parcel): DeepLinkProfile = DeepLinkProfile(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DeepLinkProfile?> = arrayOfNulls(size)
    }
}
