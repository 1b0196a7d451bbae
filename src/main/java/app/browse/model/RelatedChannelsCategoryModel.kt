/*
 * Models a category of related channels: an optional channel list, a title and a category id.
 * writeToParcel writes the list flag, the count and each channel, then the title and the id, and
 * the creator reads them back in that order. Each channel is delegated to RelatedChannelModel's
 * creator, so both layouts must stay in step.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedChannelsCategoryModel(val categoryList: List<RelatedChannelModel>?, override val title: String, override val id: CategoryId) :
    Parcelable,
    TitledIdentifiable {

    override fun describeContents() = 0

    class RelatedChannelsCategoryModelCreator : Parcelable.Creator<RelatedChannelsCategoryModel> {
        override fun createFromParcel(source: Parcel): RelatedChannelsCategoryModel {
            var categoryList: MutableList<RelatedChannelModel>? = null
            // Any nonzero flag means a list follows; zero leaves categoryList null, not empty.
            if (source.readInt() != 0) {
                val containerSize = source.readInt()
                categoryList = MutableList<RelatedChannelModel>(containerSize) {
                    RelatedChannelModel.CREATOR.createFromParcel(source)
                }
            }
            val title = source.readString()!!
            // The non-null assertion throws if no id was written.
            val categoryId = source.readParcelable<CategoryId>(RelatedChannelsCategoryModel::class.java.classLoader)!!


            return RelatedChannelsCategoryModel(categoryList, title, categoryId)
        }
        override fun newArray(size: Int): Array<RelatedChannelsCategoryModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedChannelsCategoryModel> = RelatedChannelsCategoryModelCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        // A leading 0/1 flag marks whether the list is present
        if (categoryList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // An empty list writes flag 1 and then size 0.
            writeInt(categoryList.size)
            categoryList.forEach{
                it.writeToParcel(dest, flags)
            }
        }
        writeString(title)
        writeParcelable(id, flags)
    }
}
