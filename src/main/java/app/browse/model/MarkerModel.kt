/*
 * A titled span given as start and end milliseconds in Int, with Long views for the player. It is
 * made Parcelable by writing title, start and end in that order and reading them back in that same
 * order.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class MarkerModel(
        val title: String = "",
        val startTimeMS: Int = 0,
        val endTimeMS: Int = 0
) : Parcelable {

    // The times in milliseconds, under the names the player reads (as the player's positions, Long).
    val startTimeMs: Long get() = startTimeMS.toLong()
    /**
     * Int limits the times to 2,147,483,647 ms, about 24.8 days. Widening to Long cannot overflow.
     */
    val endTimeMs: Long get() = endTimeMS.toLong()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel. Reordering one side alone would swap start and
     * end or misread the title.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(startTimeMS)
        out.writeInt(endTimeMS)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerModel> = MarkerModelCreator()
    }

    public class MarkerModelCreator : Parcelable.Creator<MarkerModel> {
        override fun createFromParcel(parcel: Parcel): MarkerModel {
            // The title is read with !!, so a null string at this position throws. writeToParcel
            // never writes null, because title is non-null.
            return MarkerModel(
                    title = parcel.readString()!!,
                    startTimeMS = parcel.readInt(),
                    endTimeMS = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MarkerModel?> {
            return arrayOfNulls(size)
        }
    }
}
