package app.layoutselector

import app.browse.model.ScreenLayout

/**
 * The layout type that places the containers for [layout]. Only DOUBLE depends on the
 * orientation: side by side in landscape, one above the other in portrait.
 */
fun constraintSetFactory(layout: ScreenLayout, isLandscape: Boolean): LayoutType = when (layout) {
    ScreenLayout.STANDARD -> LayoutTypeBase.AlternateLayoutType.instance
    ScreenLayout.PIP -> LayoutTypeBase.StandaloneLayoutType.instance
    ScreenLayout.DOUBLE -> if (isLandscape) LayoutTypeBase.TwoUpHorizontal.instance else LayoutTypeBase.TwoUp.instance
    ScreenLayout.THREE_UP -> LayoutTypeBase.GroupLayoutType.instance
    ScreenLayout.FOUR_UP -> LayoutTypeBase.FourUp.instance
    ScreenLayout.FOUR_SPLIT -> LayoutTypeBase.FourGrid.instance
}
