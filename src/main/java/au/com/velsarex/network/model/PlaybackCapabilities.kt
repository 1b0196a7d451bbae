/*
 * Carries a single flag, read from the JSON name is4kSupported and exposed as isUHDSupported, and
 * can be parcelled. The parcel stores the flag as an int, 1 for true and 0 for false, and reading
 * treats any nonzero value as true.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackCapabilities(
    @Json(name = "is4kSupported")
    val isUHDSupported: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isUHDSupported) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaybackCapabilities> {
        override fun createFromParcel(parcel: Parcel): PlaybackCapabilities {
            return PlaybackCapabilities(parcel)
        }

        override fun newArray(size: Int): Array<PlaybackCapabilities?> {
            return arrayOfNulls(size)
        }
    }
}
