/*
 * Describes one ad by its start and duration and derives its end; both times are parcelled as
 * serialized Duration values, which the creator reads back in the same order.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration

/**
 * A single ad.
 * @param startTime The start time of this ad.
 * @param duration The duration of this ad.
 */
data class AdModel
constructor(
    val startTime: Duration,
    val duration: Duration,
) : Parcelable {
    // Computed once at construction: a start of 10 s with a duration of 30 s gives an end of 40 s.
    val endTime: Duration = startTime + duration

    internal class AdModelCreator : Parcelable.Creator<AdModel> {
        override fun createFromParcel(source: Parcel): AdModel {
            // A null or non-Duration value makes the cast throw.
            val startTime = source.readSerializable() as Duration
            val duration = source.readSerializable() as Duration
            return AdModel(startTime, duration)
        }

        override fun newArray(size: Int): Array<AdModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdModel> = AdModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startTime)
        dest.writeSerializable(duration)
    }
}
