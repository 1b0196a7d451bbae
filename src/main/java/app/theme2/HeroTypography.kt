/*
 * Groups hero typography: six SpanStyles for inline headline and title runs, three TextStyles for
 * whole text blocks.
 */
package app.theme2

import androidx.compose.ui.text.SpanStyle as x_2
import androidx.compose.ui.text.TextStyle as f0_2

data class HeroTypography(
    val headlineTagSpanStyle: x_2,
    val headlineSpanStyle: x_2,
    val titleDefaultSpanStyle: x_2,
    val titleSmallSpanStyle: x_2,
    val titleMediumSpanStyle: x_2,
    val titleLargeSpanStyle: x_2,
    val subtitleTextStyle: f0_2,
    val infoTextStyle: f0_2,
    val synopsisTextStyle: f0_2
)
