/*
 * Holds a menu's category list and its selected entry, and turns them into UI rows through
 * CategoryUiMapper. It writes itself to a Parcel as a count, each item, then the selected item,
 * and the creator reads the same order back. Any change to the write order must be matched in
 * createFromParcel, or reads return the wrong objects.
 */
package app.browse3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.TitledIdentifiable

data class ChannelsMenuUIModel(
    val categoryList: List<TitledIdentifiable>,
    override val selectedItem: TitledIdentifiable?
) : MenuUiModel, Parcelable {
    /**
     * An empty menu with no selection.
     */
    constructor() : this(emptyList(), null)

    override fun toList(): ArrayList<VideoCategoryUiModel> {
        return CategoryUiMapper.toUiModels(categoryList, selectedItem)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val intSize = categoryList.count()
        // The count goes first so the reader knows how many items to read before the selected
        // item.
        dest.writeInt(intSize)
        for (item in categoryList) {
            dest.writeParcelable(item, flags)
        }
        // Written even when null; the reader gets null back in that slot.
        dest.writeParcelable(selectedItem, flags)
    }

    internal object ChannelsMenuCreator : Parcelable.Creator<ChannelsMenuUIModel> {
        override fun createFromParcel(source: Parcel): ChannelsMenuUIModel {
            // For example, a written count of 3 reads three items and then the selection.
            val categoryListSize = source.readInt()
            val categoryList = ArrayList<TitledIdentifiable>(categoryListSize)

            for (i in 0 until categoryListSize) {
                categoryList.add(source.readParcelable<Parcelable>(ChannelsMenuUIModel::class.java.classLoader) as TitledIdentifiable)
            }

            // The selection is read as its own Parcelable, not matched by index against the list.
            val selectedItem = source.readParcelable<Parcelable>(ChannelsMenuUIModel::class.java.classLoader) as TitledIdentifiable?

            return ChannelsMenuUIModel(categoryList, selectedItem)
        }

        override fun newArray(size: Int): Array<ChannelsMenuUIModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelsMenuUIModel> = ChannelsMenuCreator
    }
}
