/*
 * Pairs a screen layout with whether it is currently selected.
 */
package app.layoutselector

import app.browse.model.ScreenLayout

data class LayoutSelectorUIModel(
    val multiLayout: ScreenLayout,
    val isSelected: Boolean
)
