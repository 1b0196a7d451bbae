/*
 * Reads title sizes and three fonts from the current Android theme and builds a HeroTypography
 * from them. It then provides that typography, with fixed colour, typography and layout defaults,
 * to content through composition locals. Typed arrays are recycled as soon as their values are
 * read.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getFontOrThrow
import app.resources.ThemeAttributes

@Composable
fun ProvideTypography(content: @Composable () -> Unit) {
    val config = LocalDensity.current
    val localDensity = config.density
    val context = LocalContext.current
    val contextTheme = context.theme

    // Title sizes come from the theme in pixels and are turned into sp values
    val sizes = contextTheme.obtainStyledAttributes(ThemeAttributes.titleSizes)
    // Dividing a pixel dimension by density gives a number then used as sp, so 48 px at density
    // 2.0 becomes 24.sp. Indices are not in declaration order: h2 is 0, body 1, headline 2, h3 3.
    // Each getter throws if the theme lacks the attribute.
    val h2 = sizes.getDimensionOrThrow(0) / localDensity
    val h3 = sizes.getDimensionOrThrow(3) / localDensity
    val headline = sizes.getDimensionOrThrow(2) / localDensity
    val body = sizes.getDimensionOrThrow(1) / localDensity
    // Recycled only after all four reads; the array must not be read afterwards.
    sizes.recycle()

    val fonts = contextTheme.obtainStyledAttributes(ThemeAttributes.fonts)
    val mainTypeface = fonts.getFontOrThrow(0)
    val titleTypeface = fonts.getFontOrThrow(1)
    val textTypeface = fonts.getFontOrThrow(2)
    fonts.recycle()

    val mainFont = FontFamily(mainTypeface)
    val titleFont = FontFamily(titleTypeface)
    val textFont = FontFamily(textTypeface)

    val h2baseStyle = heroSpanStyle(14.sp, null, 0.8.sp)

    val chapterBaseStyle = heroSpanStyle(
        fontFamily = textFont,
        letterSpacing = 0.sp
    )

    // Arguments are positional, so their order must match HeroTypography's parameters. The four
    // chapter styles share the text font and zero letter spacing and differ only in size.
    val typography = HeroTypography(
        h2baseStyle.copy(fontFamily = titleFont),
        h2baseStyle.copy(fontFamily = mainFont),
        chapterBaseStyle.copy(fontSize = h2.sp),
        chapterBaseStyle.copy(fontSize = h3.sp),
        chapterBaseStyle.copy(fontSize = headline.sp),
        chapterBaseStyle.copy(fontSize = body.sp),
        heroTextStyle(14.sp, titleFont, 0.sp, 18.sp),
        heroTextStyle(14.sp, titleFont),
        heroTextStyle(14.sp, mainFont, lineHeight = 18.sp)
    )
    // Only LocalHeroTypography depends on the theme; every other local gets a fixed default.
    CompositionLocalProvider(
        LocalHeroColors provides DefaultHeroColors,
        LocalAppColors provides DefaultAppColors,
        LocalAppTypography provides DefaultAppTypography,
        LocalAppTextStyle provides DefaultAppTextStyle,
        LocalHeroTypography provides typography,
        AppStyles.LocalAppLayoutStyle provides AppStyles.DefaultAppLayoutStyle,
        content = content
    )
}
