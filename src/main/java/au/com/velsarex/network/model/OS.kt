/*
 * Holds an operating system's non-null name and version, which Moshi maps from JSON keys of the
 * same names and which can pass through an Android Parcel.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OS(

    @Json(name = "name")
    val name: String,

    @Json(name = "version")
    val version: String

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(name)
            writeString(version)
        }

    class OSCreator : Parcelable.Creator<OS> {
        /**
         * Reads the strings in the order writeToParcel wrote them, and a null read throws through
         * !!.
         */
        override fun createFromParcel(parcel: Parcel) = OS(
            name = parcel.readString()!!,
            version = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<OS>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OS> = OSCreator()
    }
}
