package app.layoutselector

import app.browse.model.ScreenLayout

/**
 * Builds the layout selector items: one per layout in [layouts], selected where it is [selected].
 */
object ConstraintSetFactory {
    fun build(selected: ScreenLayout, layouts: List<ScreenLayout>): List<LayoutSelectorUIModel> =
        layouts.map { LayoutSelectorUIModel(it, it == selected) }
}
