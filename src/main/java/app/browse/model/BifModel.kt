package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class BifModel(val bifSdUrl: String, val bifHdUrl: String) : Parcelable {
    /** The thumbnails loaded first: the HD ones. */
    val primaryUrl: String get() = bifHdUrl

    /** The thumbnails loaded when there are no HD ones: the SD ones. */
    val secondaryUrl: String get() = bifSdUrl

    internal class BifModelCreator : Parcelable.Creator<BifModel> {
        /**
         * Reads SD then HD, the order writeToParcel uses. A null in either makes the !! throw.
         */
        override fun createFromParcel(source: Parcel) =
            BifModel(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<BifModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BifModel> = BifModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bifSdUrl)
        writeString(bifHdUrl)
    }
}
