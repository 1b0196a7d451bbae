/*
 * Holds an optional uri that can be read from JSON and passed between Android components as a
 * Parcelable. The parcel carries one nullable string, written and read back in the same position,
 * so a null uri survives the round trip.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayManifest(
    val uri: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayManifest> {
        override fun createFromParcel(parcel: Parcel): PlayManifest {
            return PlayManifest(parcel)
        }

        override fun newArray(size: Int): Array<PlayManifest?> {
            return arrayOfNulls(size)
        }
    }
}
