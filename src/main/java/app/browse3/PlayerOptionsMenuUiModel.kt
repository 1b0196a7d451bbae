/*
 * Menu state for player options: a list of entries and an optional selected one. toList marks the
 * selection through CategoryUiMapper. The state is written to a Parcel by hand and read back in
 * the same order: the count, each option, then the selected item.
 */
package app.browse3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.TitledIdentifiable

internal data class PlayerOptionsMenuUiModel(
    val optionList: List<TitledIdentifiable>,
    override val selectedItem: TitledIdentifiable?
) : MenuUiModel {

    /**
     * Gives an empty menu with nothing selected.
     */
    constructor() : this(optionList = emptyList(), selectedItem = null)

    override fun toList(): ArrayList<VideoCategoryUiModel> {
        return CategoryUiMapper.toUiModels(
            list = optionList,
            selectedItem = selectedItem
        )
    }

    override fun toString(): String {
        return "PlayerOptionsMenuUIModel(optionList=$optionList, selectedItem=$selectedItem)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerOptionsMenuUiModel> {
            override fun createFromParcel(parcel: Parcel): PlayerOptionsMenuUiModel {
                // The count comes first so the reader knows how many options to read before the
                // selected item.
                val size = parcel.readInt()
                val list = ArrayList<TitledIdentifiable>(size)
                repeat(size) {
                    // A null entry throws here. writeToParcel writes only entries from a non-null
                    // list.
                    list += parcel.readParcelable<TitledIdentifiable>(PlayerOptionsMenuUiModel::class.java.classLoader)!!
                }
                // selectedItem is read last and may be null, since writeParcelable records a null
                // value.
                return PlayerOptionsMenuUiModel(
                    optionList = list,
                    selectedItem = parcel.readParcelable(PlayerOptionsMenuUiModel::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<PlayerOptionsMenuUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * For example, two options and a selection are written as int 2, option A, option B,
     * selection. Any change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(optionList.size)
        optionList.forEach { option ->
            writeParcelable(option, flags)
        }
        writeParcelable(selectedItem, flags)
    }
}
