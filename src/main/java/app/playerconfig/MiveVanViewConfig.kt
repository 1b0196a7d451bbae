/*
 * Carries one boolean flag, true by default, that parcels as a single int and reads back through
 * the CREATOR companion.
 */
package app.playerconfig

import android.os.Parcel
import android.os.Parcelable

data class MiveVanViewConfig(val enabled: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A written config takes up exactly one int slot, which PlaybackViewConfig relies on when
        // it reads the next field.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MiveVanViewConfig> {
        override fun createFromParcel(parcel: Parcel): MiveVanViewConfig {
            // Reads the int written above, with any non-zero value meaning enabled.
            return MiveVanViewConfig(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MiveVanViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
