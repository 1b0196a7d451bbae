/*
 * Bundles three required SpanStyle values, the xSmall variants, for styling spans inside annotated
 * text.
 */
package app.theme2

import androidx.compose.ui.text.SpanStyle as x_2

data class AppSpanTypography(
    val xSmall: x_2,
    val xSmallLight: x_2,
    val xSmallSemiBold: x_2,
)
