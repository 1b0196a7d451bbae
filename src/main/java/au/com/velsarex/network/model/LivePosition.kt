/*
 * Holds three nullable strings describing a position relative to a live stream. It is decoded by a
 * generated Moshi adapter and carried between Android components as a Parcelable. writeToParcel
 * writes the strings in a fixed order, and CREATOR reads them back positionally into the
 * constructor, so both must keep the order onLiveEdge, liveResumePossible, position.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LivePosition(
        val onLiveEdge: String?,
        val liveResumePossible: String?,
        val position: String?
): Parcelable {

    override fun toString(): String {
        return "LivePosition(onLiveEdge=$onLiveEdge, liveResumePossible=$liveResumePossible, position=$position)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivePosition) return false

        if (onLiveEdge != other.onLiveEdge) return false
        if (liveResumePossible != other.liveResumePossible) return false
        if (position != other.position) return false

        return true
    }

    /**
     * A 31-multiplier fold with null as 0; when all three properties are null the hash is 0.
     */
    override fun hashCode(): Int {
        var result = onLiveEdge?.hashCode() ?: 0
        result = 31 * result + (liveResumePossible?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    /**
     * writeString accepts null, so unlike the int and object fields in FlashPlayStream these need
     * no presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(onLiveEdge)
        writeString(liveResumePossible)
        writeString(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivePosition> = object : Parcelable.Creator<LivePosition> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                LivePosition(
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<LivePosition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
