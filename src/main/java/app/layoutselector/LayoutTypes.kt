package app.layoutselector

import app.browse.model.ScreenLayout

/**
 * The layout type drawn for a multi-view layout: DOUBLE is side by side in landscape and stacked
 * in portrait. STANDARD has no multi-view layout type.
 */
fun layoutTypeFor(layout: ScreenLayout, isLandscape: Boolean): LayoutType? = when (layout) {
    ScreenLayout.STANDARD -> null
    ScreenLayout.PIP -> LayoutTypeBase.StandaloneLayoutType.instance
    ScreenLayout.DOUBLE -> if (isLandscape) LayoutTypeBase.TwoUp.instance else LayoutTypeBase.TwoUpHorizontal.instance
    ScreenLayout.THREE_UP -> LayoutTypeBase.GroupLayoutType.instance
    ScreenLayout.FOUR_UP -> LayoutTypeBase.FourUp.instance
    ScreenLayout.FOUR_SPLIT -> LayoutTypeBase.FourGrid.instance
}
