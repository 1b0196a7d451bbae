/*
 * A TimedItem whose duration is just the delay it was built with. It is made Parcelable by writing
 * and reading that single long.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class EmptyStartCardModel(val delayMs: Long = 0) : TimedItem, Parcelable {

    /**
     * With the default delay of 0, the item reports a zero duration.
     */
    override fun getDurationMillis(): Long {
        return delayMs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(delayMs)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyStartCardModel> = EmptyStartCardCreator()
    }

    public class EmptyStartCardCreator : Parcelable.Creator<EmptyStartCardModel> {
        override fun createFromParcel(parcel: Parcel): EmptyStartCardModel {
            // The parcel holds only delayMs, so exactly one long is read back.
            return EmptyStartCardModel(parcel.readLong())
        }

        override fun newArray(size: Int): Array<EmptyStartCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
