/*
 * Holds a delay and an image URL as a TimedItem whose duration is the delay. It writes them to a
 * Parcel as a long and then a string, and reads them back in that order.
 */
package app.playback3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.TimedItem

data class PlayerBtybModel(val delayMs: Long, val imageUrl: String) : TimedItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerBtybModel> = object : Parcelable.Creator<PlayerBtybModel> {
            override fun createFromParcel(parcel: Parcel): PlayerBtybModel {
                // Fields are read in the order writeToParcel wrote them, and a null string read
                // fails the !! check.
                return PlayerBtybModel(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlayerBtybModel?> = arrayOfNulls(size)
        }
    }

    override fun getDurationMillis(): Long {
        return delayMs
    }

    override fun toString(): String {
        return "PlayerBTYBModel(delayMs=$delayMs, imageUrl=$imageUrl)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(delayMs)
        out.writeString(imageUrl)
    }
}
