/*
 * Describes a device with four required strings, read from JSON keys of the same names and passed
 * between Android components as a Parcelable.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
        /**
         * An id for the device.
         */
        @Json(name = "id") val id: String,
        /**
         * A type for the device.
         */
        @Json(name = "type") val type: String,
        /**
         * A brand for the device.
         */
        @Json(name = "brand") val brand: String,
        /**
         * A model for the device.
         */
        @Json(name = "model") val model: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the reads in createFromParcel: id, type, brand, model.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(brand)
        parcel.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // Each !! throws NullPointerException if the parcel holds a null string, because every
            // property is non-null. A parcel written by writeToParcel always holds four non-null
            // strings.
            return Device(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
