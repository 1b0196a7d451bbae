package app.theme2

import d1.x0_2
import d2.e0_2
import m0.k_2
import y1.f0_2
import y1.x_2

// Each set bit of defaults makes the matching parameter fall back to its default value.
fun createSpanStyle(
    color: Long,
    fontFamily: e0_2?,
    fontSize: Long,
    composer: k_2,
    defaults: Int
): x_2 {
    composer.e(-2093523597)
    // Bit 1 resets color, 4 fontFamily, 8 fontSize; bit 2 is unused. For example, defaults = 9
    // resets color and fontSize but keeps fontFamily.
    val resolvedColor = if ((defaults and 1) != 0) m2.n_2.d else color
    val resolvedFontFamily = if ((defaults and 4) != 0) null else fontFamily
    val resolvedFontSize = if ((defaults and 8) != 0) m2.n_2.d else fontSize
    // The LocalHeroColors lookup has its own nested e/A pair inside the outer one.
    composer.e(-1236725845)
    val colors = composer.v(LocalHeroColors) as HeroColors
    composer.A()
    // Every style gets this shadow from shadowColor, whatever the defaults bits are.
    val shadow = x0_2(colors.shadowColor, c1.f_2.a(0.0f, 1.0f), 2.0f)
    val style = x_2(
        0L,
        resolvedColor,
        null,
        null,
        null,
        resolvedFontFamily,
        null,
        resolvedFontSize,
        null,
        null,
        null,
        0L,
        null,
        shadow,
        57177
    )
    composer.A()
    return style
}

// Each set bit of defaults makes the matching parameter fall back to its default value.
fun createTextStyle(
    color: Long,
    fontFamily: e0_2?,
    fontSize: Long,
    lineHeight: Long,
    composer: k_2,
    defaults: Int
): f0_2 {
    composer.e(1686116184)
    val resolvedColor = if ((defaults and 1) != 0) m2.n_2.d else color
    val resolvedFontFamily = if ((defaults and 4) != 0) null else fontFamily
    val resolvedFontSize = if ((defaults and 8) != 0) m2.n_2.d else fontSize
    // Bit 0x10 resets lineHeight, so defaults = 0x18 resets both fontSize and lineHeight.
    val resolvedLineHeight = if ((defaults and 0x10) != 0) m2.n_2.d else lineHeight
    composer.e(-1236725845)
    val colors = composer.v(LocalHeroColors) as HeroColors
    composer.A()
    val shadow = x0_2(colors.shadowColor, c1.f_2.a(0.0f, 1.0f), 2.0f)
    val style = f0_2(
        0L,
        resolvedColor,
        null,
        resolvedFontFamily,
        resolvedFontSize,
        shadow,
        resolvedLineHeight,
        16637785
    )
    composer.A()
    return style
}
