/*
 * Wraps one enabled flag, true unless set otherwise, and moves it through a Parcel as a single int
 * so it can be nested in PlaybackViewConfig.
 */
package app.playerconfig

import android.os.Parcel
import android.os.Parcelable

data class StillWatchingViewConfig(val enabled: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Exactly one int per instance, encoded as 1 or 0.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StillWatchingViewConfig> {
        override fun createFromParcel(parcel: Parcel): StillWatchingViewConfig {
            // Reads back the single int, where any non-zero value means enabled.
            return StillWatchingViewConfig(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StillWatchingViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
