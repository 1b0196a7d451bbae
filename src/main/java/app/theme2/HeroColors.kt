package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of the hero text: the text colours and the shadow every hero style draws under its text.
 */
data class HeroColors(
    val white: Color,
    val primaryLight: Color,
    val primaryLight20: Color,
    val shadowColor: Color,
)

val DefaultHeroColors = HeroColors(
    white = Color.White,
    primaryLight = Color(0xFFF2F2F2),
    primaryLight20 = Color(0x33F2F2F2),
    shadowColor = Color(0x80000000),
)

val LocalHeroColors = staticCompositionLocalOf { DefaultHeroColors }

/**
 * Set by ProvideTypography from the theme's sizes and fonts; reading it outside that throws.
 */
val LocalHeroTypography = staticCompositionLocalOf<HeroTypography> {
    error("No HeroTypography provided: wrap the content in ProvideTypography")
}
