/*
 * One menu row: an entry and whether it is the selected one. Equality covers both fields, which
 * the adapter's diff relies on.
 */
package app.browse3

import app.browse.model.TitledIdentifiable

data class VideoCategoryUiModel(
    val videoCategoryModel: TitledIdentifiable,
    val isSelected: Boolean
)
