/*
 * Holds a nullable position string and duration, and can go into a Parcel or JSON. writeToParcel
 * writes the position, then a flag of 1 or 0, then the float only when the flag is 1. CREATOR
 * reads back that same sequence, so the two must change together.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VODPosition(val position: String?, val duration: Float?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(position)
        duration?.let {
            writeInt(1)
            writeFloat(duration)
        } ?: writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VODPosition> = object : Parcelable.Creator<VODPosition> {
        // When the flag is 0, no float is read, which matches the write side, where a null
        // duration writes only the flag.
        override fun createFromParcel(source: Parcel): VODPosition = VODPosition(
            source.readString(),
            if (source.readInt() == 0) null else source.readFloat()
        )
        override fun newArray(size: Int): Array<VODPosition?> = arrayOfNulls(size)
        }
    }
}
