/*
 * Holds a Widevine licence server URL read from JSON and passed between Android components as a
 * Parcelable that carries that single string.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DRMLicence(
        /**
         * A URL (`String`) to a DRM licensing server.
         */
        @Json(name = "com.widevine.alpha") val drmUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only drmUrl; createFromParcel reads it back with one readString, so both sides must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drmUrl)
    }

    companion object CREATOR : Parcelable.Creator<DRMLicence> {
        override fun createFromParcel(parcel: Parcel): DRMLicence {
            return DRMLicence(parcel.readString())
        }

        override fun newArray(size: Int): Array<DRMLicence?> {
            return arrayOfNulls(size)
        }
    }
}
