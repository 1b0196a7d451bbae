/*
 * Holds a non-empty list of ads with the time span they cover, and writes it to a Parcel as a
 * count followed by each ad in order; the creator reads that layout back through the constructor.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration

data class AdGroup(val ads: List<AdModel>) : Parcelable {
    /**
     * Runs before the span fields are set, since minOf and maxOf throw on an empty list.
     */
    init {
        require(ads.isNotEmpty()) {
            "Ads must not be empty"
        }
    }

    val earliestStart: Duration = ads.minOf { it.startTime }
    val latestEnd: Duration = ads.maxOf { it.endTime }

    internal class AdGroupCreator : Parcelable.Creator<AdGroup> {
        override fun createFromParcel(source: Parcel): AdGroup {
            val adSize = source.readInt()
            val ads = MutableList<AdModel>(adSize) {
                AdModel.CREATOR.createFromParcel(source)
            }
            return AdGroup(ads)
        }

        override fun newArray(size: Int): Array<AdGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdGroup> = AdGroupCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ads.size)
        ads.forEach { it.writeToParcel(dest, flags) }
    }
}
