/*
 * Holds an optional interval, uri and nested request body and flattens them into a parcel. The
 * constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PlayerEventRequestApiModel(
    val eventInterval: Long?,
    val uri: String?,
    val body: PlayerEventRequestBody?
) : Parcelable {
    /**
     * Each nullable value except uri is preceded by an int flag, 0 for absent and 1 for present.
     * For example, a null interval, uri "a" and a null body parcel as 0, "a", 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<PlayerEventRequestBody>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (eventInterval == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(eventInterval)
        }

        out.writeString(uri)

        if (body == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The body writes its own fields inline here and is read back through its Parcelable
            // creator, so both sides must agree on this position.
            body.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerEventRequestApiModel> {
        override fun createFromParcel(parcel: Parcel): PlayerEventRequestApiModel {
            return PlayerEventRequestApiModel(parcel)
        }

        override fun newArray(size: Int): Array<PlayerEventRequestApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
