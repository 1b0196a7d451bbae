/*
 * Menu state for related categories: a list of entries and an optional selected one. toList marks
 * the selection through CategoryUiMapper. Parcelling is done by hand in a fixed order of count,
 * each category, then selected item, and createFromParcel reads them back in that order.
 */
package app.browse3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.TitledIdentifiable

internal data class RelatedMenuUiModel(
    val categoryList: List<TitledIdentifiable>,
    override val selectedItem: TitledIdentifiable?
) : MenuUiModel {

    /**
     * Gives an empty menu with nothing selected.
     */
    constructor() : this(categoryList = emptyList(), selectedItem = null)

    override fun toList(): ArrayList<VideoCategoryUiModel> {
        return CategoryUiMapper.toUiModels(
            list = categoryList,
            selectedItem = selectedItem
        )
    }

    override fun toString(): String {
        return "RelatedMenuUIModel(categoryList=$categoryList, selectedItem=$selectedItem)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedMenuUiModel> {
            override fun createFromParcel(parcel: Parcel): RelatedMenuUiModel {
                // The count written first tells the reader how many categories precede the
                // selected item.
                val size = parcel.readInt()
                val list = ArrayList<TitledIdentifiable>(size)
                repeat(size) {
                    // A null entry throws at this point.
                    list += parcel.readParcelable<TitledIdentifiable>(RelatedMenuUiModel::class.java.classLoader)!!
                }
                // selectedItem comes last and may be null.
                return RelatedMenuUiModel(
                    categoryList = list,
                    selectedItem = parcel.readParcelable(RelatedMenuUiModel::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<RelatedMenuUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means no file descriptors are carried.
     */
    override fun describeContents(): Int = 0

    /**
     * For example, three categories and no selection are written as int 3, the three categories,
     * then null. The reading order must match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(categoryList.size)
        categoryList.forEach { category ->
            writeParcelable(category, flags)
        }
        writeParcelable(selectedItem, flags)
    }
}
