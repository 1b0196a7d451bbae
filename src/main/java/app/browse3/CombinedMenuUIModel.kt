/*
 * Holds a menu made of options and categories, with a selected entry. By default the selection is
 * the first category. For display, categories come first and options follow. It writes to a Parcel
 * in this order: the option count and options, then the category count and categories, then the
 * selection. createFromParcel reads the same order back, so the two must change together.
 */
package app.browse3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.TitledIdentifiable

data class CombinedMenuUIModel(
    val optionList: List<TitledIdentifiable> = emptyList(),
    val categoryList: List<TitledIdentifiable> = emptyList(),
    override val selectedItem: TitledIdentifiable? = categoryList.firstOrNull()
) : MenuUiModel, Parcelable {

    override fun toList(): ArrayList<VideoCategoryUiModel> {
        // Copies the categories so the stored list is never changed. With categories [A, B] and
        // options [X], the rows are A, B, X.
        val allItems = ArrayList(categoryList).apply {
            addAll(optionList)
        }
        return CategoryUiMapper.toUiModels(allItems, selectedItem)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, 2 options and 3 categories write 2, two items, 3, three items, then the
        // selection.
        dest.writeInt(optionList.count())
        for (item in optionList) {
            dest.writeParcelable(item, flags)
        }

        dest.writeInt(categoryList.count())
        for (item in categoryList) {
            dest.writeParcelable(item, flags)
        }

        dest.writeParcelable(selectedItem, flags)
    }

    internal object CombinedMenuCreator : Parcelable.Creator<CombinedMenuUIModel> {
        override fun createFromParcel(source: Parcel): CombinedMenuUIModel {
            // The option count is read first to match writeToParcel.
            val optionListSize = source.readInt()
            val optionList = ArrayList<TitledIdentifiable>(optionListSize)

            for (i in 0 until optionListSize) {
                optionList.add(source.readParcelable<Parcelable>(CombinedMenuUIModel::class.java.classLoader) as TitledIdentifiable)
            }

            val categoryListSize = source.readInt()
            val categoryList = ArrayList<TitledIdentifiable>(categoryListSize)

            for (i in 0 until categoryListSize) {
                categoryList.add(source.readParcelable<Parcelable>(CombinedMenuUIModel::class.java.classLoader) as TitledIdentifiable)
            }

            // The selection is restored as read and not recomputed from the lists.
            val selectedItem = source.readParcelable<Parcelable>(CombinedMenuUIModel::class.java.classLoader) as TitledIdentifiable?

            return CombinedMenuUIModel(optionList, categoryList, selectedItem)
        }

        override fun newArray(size: Int): Array<CombinedMenuUIModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CombinedMenuUIModel> = CombinedMenuCreator
    }
}
