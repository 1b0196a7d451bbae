package app.layoutselector

import app.browse.model.ScreenLayout

/**
 * The layout type drawn for a multi-view layout: DOUBLE is side by side in landscape and stacked
 * in portrait. STANDARD has no multi-view layout type.
 */
fun layoutTypeFor(layout: ScreenLayout, isLandscape: Boolean): LayoutType? = when (layout) {
    ScreenLayout.STANDARD -> null
    ScreenLayout.PIP -> LayoutTypeBase.StandaloneLayoutType.instance
    ScreenLayout.DOUBLE -> if (isLandscape) LayoutTypeBase.TwoUpHorizontal.instance else LayoutTypeBase.TwoUp.instance
    ScreenLayout.THREE_UP -> LayoutTypeBase.GroupLayoutType.instance
    ScreenLayout.FOUR_UP -> LayoutTypeBase.FourUp.instance
    ScreenLayout.FOUR_SPLIT -> LayoutTypeBase.FourGrid.instance
}

/**
 * The same mapping, under the name the multi-view screen and its selector overlay call; STANDARD,
 * which has no multi-view type, keeps its one container in the alternate layout.
 */
fun constraintSetFactory(layout: ScreenLayout, isLandscape: Boolean): LayoutType =
    layoutTypeFor(layout, isLandscape) ?: LayoutTypeBase.AlternateLayoutType.instance
