/*
 * Holds one on/off flag and passes it through an Android Parcel as a single int, with a default of
 * true.
 */
package app.playerconfig

import android.os.Parcel
import android.os.Parcelable

data class MarkersViewConfig(val enabled: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false; createFromParcel must read exactly this one int.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MarkersViewConfig> {
        override fun createFromParcel(parcel: Parcel): MarkersViewConfig {
            // Any non-zero value reads back as true, so 1 gives true and 0 gives false.
            return MarkersViewConfig(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MarkersViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
