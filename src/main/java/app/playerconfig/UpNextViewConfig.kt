/*
 * Stores one boolean that defaults to true and parcels it as one int, 1 or 0, which the CREATOR
 * reads back.
 */
package app.playerconfig

import android.os.Parcel
import android.os.Parcelable

data class UpNextViewConfig(val enabled: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Takes one int slot, so PlaybackViewConfig's reader can go straight on to the next nested
        // config.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UpNextViewConfig> {
        override fun createFromParcel(parcel: Parcel): UpNextViewConfig {
            // A value other than 0 gives enabled true; 0 gives false.
            return UpNextViewConfig(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UpNextViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
