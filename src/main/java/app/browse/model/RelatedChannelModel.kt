/*
 * Models a related channel with an optional list of videos, a title, a category id and two
 * optional image URLs, and parcels them. writeToParcel and the creator must keep the same field
 * order: list flag, then size and videos, then title, id and the two URLs. A null list and an
 * empty list stay distinct, since only null writes a zero flag.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedChannelModel(val contents: List<CurrentVideo>?, override val title: String, override val id: CategoryId, val imageUrl: String?, val imageUrlSelected: String?) :
    Parcelable, RelatedChannelItem {

    internal class RelatedChannelModelCreator : Parcelable.Creator<RelatedChannelModel> {
        override fun createFromParcel(source: Parcel): RelatedChannelModel {
            var contents: MutableList<CurrentVideo>? = null
            // Any nonzero flag is taken as a present list.
            if (source.readInt() != 0) {
                val contentsSize = source.readInt()
                contents = MutableList<CurrentVideo>(contentsSize){
                    CurrentVideo.CREATOR.createFromParcel(source)
                }
            }
            val title = source.readString()!!
            // Throws if the id that was written was null.
            val channelId = source.readParcelable<CategoryId>(RelatedChannelModel::class.java.classLoader)!!
            val imageUrl = source.readString()
            val imageUrlSelected = source.readString()
            return RelatedChannelModel(contents, title, channelId, imageUrl, imageUrlSelected)
        }

        override fun newArray(size: Int): Array<RelatedChannelModel?>{
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<RelatedChannelModel> = RelatedChannelModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(source: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the list is present
        if (contents == null) {
            source.writeInt(0)
        } else {
            source.writeInt(1)
            source.writeInt(contents.size)
            contents.forEach {
                it.writeToParcel(source, flags)
            }
        }
        source.writeString(title)
        // The id is written as a parcelable, so the creator needs a class loader to rebuild it.
        source.writeParcelable(id, flags)
        source.writeString(imageUrl)
        source.writeString(imageUrlSelected)
    }
}
