/*
 * Defines the default 12 sp span styles and exposes them through a static CompositionLocal, which
 * the AppTheme.spanTypography getter reads at its call site.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import au.com.velsarex.flash.R

/**
 * Each family holds one font registered at the weight named, matching the fontWeight set on the
 * style that uses it.
 */
private val Light = FontFamily(Font(R.font.gibson_regular, FontWeight.Light))
private val SemiBold = FontFamily(Font(R.font.gibson_semi_bold, FontWeight.SemiBold))

/**
 * The span styles ContextualEducationText reads through AppTheme.spanTypography.
 */
val DefaultAppSpanTypography = AppSpanTypography(
    xSmall = SpanStyle(fontFamily = FontFamily(Font(R.font.gibson_regular)), fontSize = 12.sp),
    xSmallLight = SpanStyle(fontFamily = Light, fontWeight = FontWeight.Light, fontSize = 12.sp),
    xSmallSemiBold = SpanStyle(fontFamily = SemiBold, fontWeight = FontWeight.SemiBold, fontSize = 12.sp),
)

/**
 * Providing a different AppSpanTypography under this local replaces the default for everything
 * below that provider.
 */
val LocalAppSpanTypography = staticCompositionLocalOf { DefaultAppSpanTypography }

val AppTheme.spanTypography: AppSpanTypography
    @Composable @ReadOnlyComposable get() = LocalAppSpanTypography.current
