/*
 * Turns menu entries into row models, in the same order, marking the entry equal to the selected
 * one.
 */
package app.browse3

import app.browse.model.TitledIdentifiable

internal object CategoryUiMapper {
    fun toUiModels(
        list: List<TitledIdentifiable>,
        selectedItem: TitledIdentifiable?
    ): ArrayList<VideoCategoryUiModel> {
        val result = ArrayList<VideoCategoryUiModel>(list.size)

        // The check uses equals, so each entry equal to selectedItem is marked. A null
        // selectedItem marks none, and an empty list gives an empty result.
        list.forEach { model ->
            result += VideoCategoryUiModel(
                videoCategoryModel = model,
                isSelected = model == selectedItem
            )
        }

        return result
    }
}
