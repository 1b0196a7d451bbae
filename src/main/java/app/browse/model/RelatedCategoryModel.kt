/*
 * Lets a titled, identified list of CurrentVideo items pass through an Android Parcel.
 * writeToParcel writes a presence flag, the list size and each item inline, then the title and the
 * id. CREATOR reads the same fields back in the same order, so the two methods must change
 * together.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedCategoryModel(
    val contents: List<CurrentVideo>?,
    override val title: String,
    override val id: CategoryId
) : RelatedChannelItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null marker, then the size and each item written inline
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            for (item in contents) {
                // Items go in without a type header, so createFromParcel rebuilds each one with
                // CurrentVideo.CREATOR directly.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeParcelable(id, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelatedCategoryModel> {
        override fun createFromParcel(parcel: Parcel): RelatedCategoryModel {
            // A 0 flag gives null, not an empty list. An empty list is written as 1 then 0, and
            // two videos as 1, 2, video, video.
            val contents = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CurrentVideo>(size)
                repeat(size) {
                    list.add(CurrentVideo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // A null title or id in the parcel makes the !! throw.
            return RelatedCategoryModel(
                contents,
                parcel.readString()!!,
                parcel.readParcelable(RelatedCategoryModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RelatedCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
