/*
 * Parcelable menu state that can build its row list and report which entry is selected.
 */
package app.browse3

import android.os.Parcelable
import app.browse.model.TitledIdentifiable

sealed interface MenuUiModel : Parcelable {
    fun toList(): ArrayList<VideoCategoryUiModel>
    val selectedItem: TitledIdentifiable?
}
